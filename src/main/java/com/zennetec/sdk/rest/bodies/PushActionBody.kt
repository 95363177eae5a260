package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Runs an action of a push notification: the action, its record context, the push and screen it came
 * from, and the text of an inline reply (null without one).
 */
class PushActionBody(
    @SerializedName("action_id") val actionId: String? = null,
    @SerializedName("context") val context: JsonElement? = null,
    @SerializedName("push_id") val pushId: String? = null,
    @SerializedName("screen_id") val screenId: String? = null,
    @SerializedName("reply_text") val replyText: String? = null
)
