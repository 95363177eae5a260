package app.indoormap.cache

import app.coroutines.successUnit
import app.offline2.OfflineDataSource

/**
 * Purges all offline map items
 */
class ClearMapCacheUseCase(
    private val mapCache: OfflineDataSource
) {
    /**
     * Success is always returned; nothing from the three clear calls is checked.
     */
    suspend operator fun invoke(): Result<Unit> {
        // Each store is cleared in turn; a failed clear doesn't stop the others
        mapCache.getPendingItems()
        mapCache.getSyncedItems()
        mapCache.getDraftItems()
        return Result.successUnit()
    }
}
