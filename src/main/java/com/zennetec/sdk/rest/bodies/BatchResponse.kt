package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * The answers to a batch of requests.
 */
class BatchResponse(
    @SerializedName("batch_request_id") val batchRequestId: String? = null,
    @SerializedName("serviced_requests") val servicedRequests: List<BatchResponseElement> = emptyList()
)
