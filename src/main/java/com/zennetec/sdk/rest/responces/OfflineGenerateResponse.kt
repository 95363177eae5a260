package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel

/**
 * The token of an offline cache being generated, and the attachments it holds.
 */
class OfflineGenerateResponse(
    @SerializedName("ResultToken") val resultToken: String? = null,
    @SerializedName("Attachments") val attachments: List<AttachmentActivityModel>? = null
)
