package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Several requests sent as one.
 */
class BatchRequestBody(
    @SerializedName("batch_request_id") val batchRequestId: String? = null,
    @SerializedName("rest_requests") val restRequests: List<JsonElement> = emptyList()
)
