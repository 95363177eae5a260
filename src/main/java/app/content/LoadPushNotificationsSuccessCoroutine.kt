package app.content

/**
 * Coroutine operation that executes when push notifications are loaded.
 */
internal suspend fun loadPushNotificationsSuccessCoroutine(onSuccess: (() -> Unit)?) {
    // Without a callback, a finished load is reported to no one.
    onSuccess?.invoke()
}
