/*
 * Sets the read flag on each listed notification in the repository map, writes the changed item
 * back and persists its wrapper, then refreshes live data once after the loop.
 */
package app.content

internal suspend fun MarkNotificationsReadCoroutine(
    mobileRequestIds: List<String>,
    repository: PushNotificationsRepository,
    readState: String,
) {
    mobileRequestIds.forEach { mobileRequestId ->
        val notificationItem = repository.notificationsMap[mobileRequestId] ?: return@forEach
        val updatedItem = notificationItem.deepCopy().apply {
            // Any readState other than exactly "read" clears the flag.
            pushNotificationWrapper.isRead = readState == "read"
        }
        repository.notificationsMap[mobileRequestId] = updatedItem
        repository.saveNotificationWrapper(updatedItem.pushNotificationWrapper)
    }
    repository.updateNotificationsLiveData()
}
