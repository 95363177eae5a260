package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

/**
 * The token of an offline cache being generated, and the attachments it holds.
 */
class OfflineGenerateResponse(
    @SerializedName("ResultToken") val resultToken: String? = null,
    @SerializedName("Attachments") val attachments: List<String>? = null
)
