/*
 * Wraps an incoming push notification, may bump the badge count, then passes the wrapper to both
 * save methods in turn.
 */
package app.content

import com.zennetec.sdk.rest.models.notifications.PushNotification
import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper

suspend fun SaveNotificationCoroutine(
    notification: PushNotification,
    repository: PushNotificationsRepository,
) {
    val pushNotificationWrapper = PushNotificationWrapper(notification)
    if (repository.isBadgeCountEnabled()) {
        val existingNotification =
            repository.notificationsMap[notification.mobileRequestId]
        // The badge rises only for a new ID or one already read; e.g. badge 3 with an unread entry
        // for the same ID stays 3, otherwise it becomes 4.
        if (existingNotification == null ||
            existingNotification.pushNotificationWrapper.isRead
        ) {
            repository.getBadgeCountLiveData().postValue(
                (repository.getBadgeCountLiveData().value ?: 0) + 1,
            )
        }
    }
    repository.saveNotifications(
        listOf(pushNotificationWrapper),
    )
    repository.saveNotificationWrapper(pushNotificationWrapper)
}
