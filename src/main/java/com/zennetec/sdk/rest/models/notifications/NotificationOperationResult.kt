/*
 * Gson model for a notification operation's outcome; unlike the impersonation models, its fields
 * are non-nullable and have no defaults.
 */
package com.zennetec.sdk.rest.models.notifications

import com.google.gson.annotations.SerializedName

data class NotificationOperationResult(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("badgeCount")
    val badgeCount: Int,
    @SerializedName("unreadPushTypeCount")
    val unreadPushTypeCount: Int
)
