/*
 * Puts each wrapper into the repository map keyed by its request ID, replacing existing entries,
 * then refreshes live data.
 */
package app.content

import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper

suspend fun SaveNotificationsToMapCoroutine(
    notifications: List<PushNotificationWrapper>,
    repository: PushNotificationsRepository,
) {
    // For duplicate IDs in the list, the last wrapper wins.
    repository.notificationsMap.putAll(notifications.associate {
        it.mobileRequestId to PushNotificationItem(
            it,
        )
    })
    repository.updateNotificationsLiveData()
}
