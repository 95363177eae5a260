/*
 * Stores a push notification wrapper alongside its request id, send date and read flag, which the
 * one-argument constructor copies out of that wrapper.
 */
package com.zennetec.mobilesky.database.app

import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper
import java.util.Date

data class PushNotificationEntity(
    val mobileRequestId: String,
    val sentOn: Date,
    val isRead: Boolean,
    val pushNotification: PushNotificationWrapper
) {
    constructor(pushNotification: PushNotificationWrapper) : this(
        pushNotification.mobileRequestId,
        pushNotification.sentOn,
        pushNotification.isRead,
        pushNotification
    )
}
