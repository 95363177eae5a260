/*
 * Applies a fetched notifications list to the repository by recording its total and badge counts,
 * storing its notifications and passing them to the callback.
 */
package app.content

import com.zennetec.sdk.rest.models.notifications.PushNotificationsList
import com.zennetec.sdk.rest.responces.ResultResponse

/**
 * Coroutine operation that handles the notifications list response.
 */
internal suspend fun PushNotificationsRepository.handleNotificationsListResponseCoroutine(
    results: ResultResponse<PushNotificationsList>,
    more: Boolean,
) {

    // A null result returns early, leaving counts, notifications and the callback untouched.
    val data = results.result ?: return
    setTotalCount(data.totalCount)
    postBadgeCount(data.badgeCount)
    val notifications = data.notifications

    // When more is true, existing notifications are cleared before the new list is stored.
    if (more) clearNotifications()
    updateNotifications(notifications)

    notifyNotificationsCallback(notifications)
}
