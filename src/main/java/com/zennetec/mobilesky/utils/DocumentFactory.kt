/*
 * Builds DocumentKey values and leaves out params and context path when the app is offline.
 */
package com.zennetec.mobilesky.utils

import app.core2.OfflineModeManager
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

/**
 * Factory for creating DocumentKey instances.
 */
class DocumentFactory(private val offlineModeTracker: OfflineModeManager) {
    fun createDocument(
        documentId: String,
        params: List<ParamValue<*>>?,
        contextPath: String?
    ): DocumentKey {
        // Online, the key carries params and context path; offline, only the id is passed.
        return if(offlineModeTracker.isOffline) {
            DocumentKey(documentId)
        } else {
            DocumentKey(documentId, params, contextPath)
        }
    }

    /**
     * Unlike createDocument, this ignores the offline state and never passes params.
     */
    fun createDocumentWithContext(documentId: String, requestContext: String): DocumentKey {
        return DocumentKey(documentId, null, requestContext)
    }
}
