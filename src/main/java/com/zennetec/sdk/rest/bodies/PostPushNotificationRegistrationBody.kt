package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * Registers a device token for push notifications.
 */
class PostPushNotificationRegistrationBody(
    @SerializedName("platform") val platform: String?,
    @SerializedName("token") val token: String?
)
