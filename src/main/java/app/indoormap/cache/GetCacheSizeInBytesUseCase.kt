package app.indoormap.cache

import app.offline2.OfflineDataSource

/**
 * Returns the size of the offline map cache, or zero if nothing is cached
 */
class GetCacheSizeInBytesUseCase(
    private val mapCache: OfflineDataSource
) {
    private val minimumSizeBytes = 400_000L

    suspend operator fun invoke(): Result<Long> {
        var queuedBytes = mapCache.getQueuedCount()
        // A queued size below the minimum is counted as zero
        if (queuedBytes < minimumSizeBytes) {
            queuedBytes = 0L
        }

        val pendingBytes = mapCache.getPendingCount()
        val failedBytes = mapCache.getFailedCount()

        // Example: queued 300_000, pending 50, failed 10 gives 60; with queued 500_000 it gives
        // 500_060. The minimum applies to queued only.
        return Result.success(pendingBytes + failedBytes + queuedBytes)
    }
}
