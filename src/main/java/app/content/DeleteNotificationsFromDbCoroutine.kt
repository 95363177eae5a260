package app.content

/**
 * Coroutine operation to delete notifications from the database.
 */
internal suspend fun PushNotificationsRepository.deleteNotificationsFromDbCoroutine(ids: List<String>) {
    val dao = getPushNotificationsDao()
    // One delete call per id; an empty list touches nothing, duplicates repeat.
    ids.forEach { id ->
        dao.delete(id)
    }
}
