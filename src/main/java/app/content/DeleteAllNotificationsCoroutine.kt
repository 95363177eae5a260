package app.content

/**
 * Coroutine operation to delete all notifications.
 */
internal suspend fun PushNotificationsRepository.deleteAllNotificationsCoroutine() {
    // An empty map makes no calls; each id is removed one at a time.
    val notificationIds = getNotificationsMap().keys
    for (id in notificationIds) {
        removeNotification(id)
    }
}
