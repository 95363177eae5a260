package app.content

/**
 * Coroutine operation to delete notifications.
 */
internal suspend fun PushNotificationsRepository.deleteNotificationsCoroutine(ids: List<String>?) {
    // A null or empty list clears every notification, not none.
    if (ids == null || ids.isEmpty()) {
        // Clear all notifications from memory
        resetNotifications()

        // Clear notifications from database
        val dao = getPushNotificationsDao()
        dao.deleteAll()
    } else {
        // Delete specific notifications from memory
        val notifications = getNotificationsMap()
        ids.forEach { id ->
            notifications.remove(id)
        }
        // Observers get one refresh after all removals, before the database delete.
        updateNotificationsLiveData()

        // Delete from database
        deleteNotificationsFromDB(ids)
    }
}
