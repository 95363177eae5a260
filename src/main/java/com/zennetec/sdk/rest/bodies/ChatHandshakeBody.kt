package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * Starts a chat session.
 */
class ChatHandshakeBody(@SerializedName("batch_request_id") val batchRequestId: String? = null)
