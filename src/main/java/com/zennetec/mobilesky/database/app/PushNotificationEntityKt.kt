/*
 * Builds a PushNotificationEntity from a wrapper through its one-argument constructor.
 */
package com.zennetec.mobilesky.database.app

import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper

internal fun PushNotificationWrapper.toPushNotificationEntity() =
    PushNotificationEntity(this)
