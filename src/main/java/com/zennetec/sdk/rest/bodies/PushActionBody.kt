package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Runs an action of a push notification.
 */
class PushActionBody(
    @SerializedName("action_id") val actionId: String? = null,
    @SerializedName("context") val context: JsonElement? = null
)
