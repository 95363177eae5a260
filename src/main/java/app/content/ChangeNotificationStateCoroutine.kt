package app.content

/**
 * Changes the state of a notification.
 */
internal suspend fun PushNotificationsRepository.changeNotificationStateCoroutine(
    state: String,
    id: String,
) {
    // Delete the notification if it was marked as read
    if (state == "read") {
        // Exact, case-sensitive match; any other state leaves the notification untouched.
        removeNotification(id)
    }
}
