package app.content

/**
 * Callback when load operation complete.
 */
internal suspend fun loadPushNotificationsCompleteCoroutine(onComplete: (() -> Unit)?) {
    // Completion is signalled only when a callback was given.
    onComplete?.invoke()
}
