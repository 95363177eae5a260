package app.content

/**
 * Coroutine operation to delete a push notification.
 */
internal suspend fun PushNotificationsRepository.deletePushNotificationCoroutine(id: String) {
    // Same single-id removal path used when a notification is marked read.
    removeNotification(id)
}
