package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * The answer to one request of a batch.
 */
class BatchResponseElement(
    @SerializedName("id") val id: String? = null,
    @SerializedName("status_code") val statusCode: Int? = null,
    @SerializedName("body") val base64Body: String? = null
)
