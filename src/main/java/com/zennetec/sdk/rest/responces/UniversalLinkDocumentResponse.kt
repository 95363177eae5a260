package com.zennetec.sdk.rest.responces

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel

/** Response holding a document and its context.
 *
 * @param fullDocumentNetworkModel: The full document model of the document
 * @param context: The context of the document.
 */

data class UniversalLinkDocumentResponse(
    val fullDocumentNetworkModel: FullDocumentNetworkModel?,
    val context: JsonElement?
)
