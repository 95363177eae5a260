/*
 * Runs the optional callback if one is given, and does nothing for null.
 */
package app.content

suspend fun UpdateNotificationsCallbackCoroutine(updateNotificationsCallback: (() -> Unit)?) {
    updateNotificationsCallback?.invoke()
}
