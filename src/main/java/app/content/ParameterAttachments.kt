/*
 * Adds and removes files attached to named inputs of a parameter document held by the view model,
 * and reads them back. Each change takes the document's current LiveData value, rebuilds the
 * attachment map with that input's list updated, stores the map on the document's parameter data
 * and posts the document again.
 */
package app.content

import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.parameterData
import logging.Logger

class ParameterAttachments(private val parameterDocumentRepository: ParameterDocumentViewModel) {
    private fun updateAttachments(
        documentKey: DocumentKey,
        inputName: String,
        attachedFile: AttachedFile,
        add: Boolean,
    ) {
        val document = parameterDocumentRepository
            .getDocumentLiveData(documentKey).value
        if (document == null) {
            Logger.error("Null document")
            return
        }
        val parameterData = document.parameterData
        if (parameterData == null) {
            Logger.error("ParameterScreenData missing or null")
            return
        }
        // Copies the map and the input's list before changing them; an input with no entry yet
        // starts from an empty list.
        var attachmentsMap = parameterData.attachments?.toMutableMap() ?: LinkedHashMap()
        val attachments = attachmentsMap[inputName]?.toMutableList() ?: ArrayList()

        if (add) {
            attachments.add(attachedFile)
        } else {
            // Removes only the first equal entry; if none matches, the list stays as it was but is
            // still stored and the document still posted.
            attachments.remove(attachedFile)
        }

        attachmentsMap[inputName] = attachments
        parameterData.attachments = attachmentsMap
        parameterDocumentRepository.postDocument(documentKey, document)
    }

    fun addAttachment(documentKey: DocumentKey, inputName: String, attachedFile: AttachedFile) {
        updateAttachments(documentKey, inputName, attachedFile, add = true)
    }

    fun getAttachments(documentKey: DocumentKey): Map<String, List<AttachedFile>> {
        return parameterDocumentRepository.getDocumentLiveData(documentKey).value
            ?.parameterData?.attachments ?: emptyMap()
    }

    fun removeAttachment(documentKey: DocumentKey, inputName: String, attachedFile: AttachedFile) {
        updateAttachments(documentKey, inputName, attachedFile, add = false)
    }
}
