package app.content

/**
 * Coroutine operation that handles loading push notifications failure.
 */
internal suspend fun loadPushNotificationsErrorCoroutine(
    onError: ((Throwable) -> Unit)?,
    error: Exception,
) {
    // Exception is a Throwable, so the error reaches onError unchanged.
    onError?.invoke(error)
}
