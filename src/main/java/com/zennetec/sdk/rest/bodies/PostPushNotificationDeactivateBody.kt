package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * Stops push notifications to a device token.
 */
class PostPushNotificationDeactivateBody(
    @SerializedName("platform") val platform: String?,
    @SerializedName("token") val token: String?
)
