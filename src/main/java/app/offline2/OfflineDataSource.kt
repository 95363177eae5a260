package app.offline2

/**
 * Suspend calls: each result arrives when the call resumes.
 */
interface OfflineDataSource {

    suspend fun getFailedCount(): Long

    suspend fun getQueuedCount(): Long

    suspend fun getSyncedItems(): Result<Unit>

    suspend fun getDraftItems(): Result<Unit>

    suspend fun getPendingCount(): Long

    suspend fun getPendingItems(): Result<Unit>
}
