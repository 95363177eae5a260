package com.zennetec.sdk.rest.models

import com.google.gson.annotations.SerializedName

/**
 * A message the server attaches to a session answer.
 */
data class SessionNotification(
    @SerializedName("Type") val type: NotificationType? = null,
    @SerializedName("Text") val text: String? = null
)
