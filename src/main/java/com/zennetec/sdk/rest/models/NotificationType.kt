package com.zennetec.sdk.rest.models

import com.google.gson.annotations.SerializedName

/**
 * The kind of a session notification.
 */
enum class NotificationType {
    @SerializedName("error")
    ERROR,
    @SerializedName("info")
    INFO,
    @SerializedName("warning")
    WARNING
}
