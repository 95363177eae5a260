package com.zennetec.sdk.rest.bodies

import d6.c

/**
 * Both flags are required and non-null; neither has a default.
 */
data class CriticalNotificationsPreferenceBody(
    @c("priorityNotifications")
    val priorityNotificationEnabled: Boolean,
    @c("pushNotifications") val appNotificationPermissionEnabled: Boolean
)
