package app.content

/**
 * Coroutine operation when delete push notifications list fails.
 */
internal suspend fun deletePushNotificationsListErrorCoroutine(
    onError: ((Exception) -> Unit)?,
    error: Exception,
) {
    // With a null callback the error is dropped; nothing is rethrown.
    onError?.invoke(error)
}
