package app.content

/**
 * Coroutine operation that invokes the callback after deleting the push notifications list.
 */
internal suspend fun deletePushNotificationsListSuccessCoroutine(onSuccess: (() -> Unit)?) {
    // With a null callback, success passes without any notice.
    onSuccess?.invoke()
}
