/*
 * Request body holding two notification flags, sent under the JSON keys priorityNotifications and
 * pushNotifications rather than the Kotlin property names.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

data class CriticalNotificationsPreferenceBody(
    @SerializedName("priorityNotifications")
    val priorityNotificationEnabled: Boolean,
    @SerializedName("pushNotifications") val appNotificationPermissionEnabled: Boolean
)
