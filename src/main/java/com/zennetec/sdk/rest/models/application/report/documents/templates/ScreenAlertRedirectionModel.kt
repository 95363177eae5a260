package com.zennetec.sdk.rest.models.application.report.documents.templates

import com.google.gson.annotations.SerializedName

/**
 * Asks the server for the alert of a screen's record.
 */
class ScreenAlertRedirectionModel(
    @SerializedName("DocumentId") val documentId: String? = null,
    @SerializedName("ItemId") val itemId: String? = null,
    @SerializedName("RequestContext") val requestContext: String? = null
)
