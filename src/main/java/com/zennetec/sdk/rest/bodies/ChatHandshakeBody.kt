package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zennetec.nowchat.network.StartSessionRequest

/**
 * Starts a chat session: the action's context, the submitted form and the chat session request.
 */
class ChatHandshakeBody(
    @SerializedName("Context") val context: JsonElement? = null,
    @SerializedName("SubmittedForm") val submittedForm: SubmittedForm? = null,
    @SerializedName("StartSessionRequest") val startSessionRequest: StartSessionRequest? = null
)
