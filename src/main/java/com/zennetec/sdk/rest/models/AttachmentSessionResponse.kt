package com.zennetec.sdk.rest.models

import com.google.gson.annotations.SerializedName

/**
 * The session part of an attachment upload's answer: its notifications.
 */
data class AttachmentSessionResponse(
    @SerializedName("Notifications") val notifications: List<SessionNotification> = emptyList()
)
