/*
 * Saves parameter data for a write-back action and then runs the caller's write-back request, but
 * only for parameter templates that have no inputs. The document id comes from the repository's
 * current properties, and the key is built with the action's request context. The result of the
 * load decides whether the request runs, and the performance trace is cancelled just before it
 * does.
 */
package com.zennetec.mobilesky.utils

import app.content.ParameterDocumentViewModel
import app.di.ParameterPerformanceTracer
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDocumentProperties
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import timber.log.Timber

class ParameterDocumentWriter(
    private val parameterDocumentRepository: ParameterDocumentViewModel,
    private val documentKeyBuilder: DocumentFactory,
    private val parameterPerformanceTracker: ParameterPerformanceTracer
) {
    fun performWriteBack(
        writeBackAction: ActionManager.WriteBackAction,
        writeBackActionRequest: () -> Unit
    ) {
        // Nothing is loaded unless the embedded template is a ParameterTemplateModel with no
        // inputs; in every other case writeBackActionRequest is never called.
        val redirection = writeBackAction.redirection
        val parameterData = writeBackAction.parameterData
        (writeBackAction.parameterDocumentProperties.embeddedParameterDocument?.content?.template as? ParameterTemplateModel)?.let { parameterDocumentTemplate ->
            if (parameterDocumentTemplate.allInputs.isEmpty()) {
                // The embedded document id is used first. The redirection destination's documentId
                // is used only when that id is null, and if both are null the method logs an error
                // and returns.
                val parameterDocumentId = parameterDocumentRepository.getDocumentProperties()?.embeddedParameterDocument?.id
                    ?: run {
                        parameterDocumentRepository.getDocumentProperties()
                            ?.parameterDocumentRedirection
                            ?.destination
                            ?.documentId
                    }
                    ?: run {
                        Timber.e("Null parameter document id")
                        return
                    }
                val documentKey = documentKeyBuilder.createDocumentWithContext(
                    parameterDocumentId,
                    redirection.requestContext
                )
                // On error the request is not invoked; the failure is only logged.
                parameterDocumentRepository.loadDocument(documentKey, parameterData).subscribe(
                    { onParameterDocumentSaved(writeBackActionRequest) },
                    { logError(it) }
                )
            }
        }
    }

    private fun onParameterDocumentSaved(writeBackActionRequest: () -> Unit) {
        parameterPerformanceTracker.cancelTrace()
        writeBackActionRequest.invoke()
    }

    private fun logError(it: Throwable) {
        Timber.e(it)
    }

    /**
     * Null properties, or a template that is not a ParameterTemplateModel, give false rather than
     * true.
     */
    fun isParameterListEmpty(parameterDocumentProperties: ParameterDocumentProperties?): Boolean =
        (parameterDocumentProperties?.embeddedParameterDocument?.content?.template as? ParameterTemplateModel)?.allInputs?.isEmpty() ?: false
}
