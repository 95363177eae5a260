/*
 * Implements OfflineDataSource using map caches. FileStore sizes and clears two namespaces,
 * CustomMap and IndoorAtlas. ZoomProvider handles the third clear and supplies the megabyte limit.
 * Each clear method catches any exception, reports it through ResultCallback as a MapFailure and
 * returns it as a failed Result.
 */
package app.offline2

import app.errorlog.MapFailure
import app.errorlog.ResultCallback
import app.map3.ZoomProvider
import app.storage.CacheNamespace
import app.storage.FileStore
import kotlin.math.pow

class MapCacheImpl(
    private val fileVault: FileStore,
    private val indoorMapLogger: ResultCallback,
    private val offlineStorage: ZoomProvider
) : OfflineDataSource {

    /**
     * Stored size of the CustomMap namespace, as reported by FileStore.totalSize.
     */
    override suspend fun getPendingCount(): Long {
        return fileVault.totalSize(CacheNamespace.CustomMap.toString())
    }

    /**
     * isReadable runs only when delete returns true, and its return value is ignored. A delete
     * that returns false still gives success. A thrown exception is wrapped with the namespace
     * name and logged as FailedToDeleteCustomMapCache.
     */
    override suspend fun getPendingItems(): Result<Unit> {
        return try {
            if (fileVault.delete(CacheNamespace.CustomMap.toString())) {
                fileVault.isReadable(CacheNamespace.CustomMap.toString())
            }
            Result.success(Unit)
        } catch (e: Exception) {
            val exceptionWithMessage = Throwable("Exception thrown for ${CacheNamespace.CustomMap}", e)
            indoorMapLogger.onResult(MapFailure.FailedToDeleteCustomMapCache(exceptionWithMessage))
            Result.failure(exceptionWithMessage)
        }
    }

    override suspend fun getDraftItems(): Result<Unit> {
        return try {
            // getOrThrow turns a failed fetchZoom into an exception, so the catch below logs it as
            // FailedToDeleteOfflineMapCache.
            offlineStorage.fetchZoom().getOrThrow()
            Result.success(Unit)
        } catch (e: Exception) {
            indoorMapLogger.onResult(MapFailure.FailedToDeleteOfflineMapCache(e))
            Result.failure(e)
        }
    }

    /**
     * Example: 2.5 × 1024² = 2,621,440 bytes; toLong cuts off any fractional byte.
     */
    override suspend fun getQueuedCount(): Long {
        // Converts the megabyte limit to bytes
        return (offlineStorage.getCurrentZoom() * 1024.0.pow(2)).toLong()
    }

    override suspend fun getSyncedItems(): Result<Unit> {
        return try {
            // Same pattern as the CustomMap clear, applied to the IndoorAtlas namespace; a failure
            // is logged as FailedToDeleteIndoorAtlasCache.
            if (fileVault.delete(CacheNamespace.IndoorAtlas.toString())) {
                fileVault.isReadable(CacheNamespace.IndoorAtlas.toString())
            }
            Result.success(Unit)
        } catch (e: Exception) {
            val exceptionWithMessage = Throwable("Exception thrown for ${CacheNamespace.IndoorAtlas}", e)
            indoorMapLogger.onResult(MapFailure.FailedToDeleteIndoorAtlasCache(exceptionWithMessage))
            Result.failure(exceptionWithMessage)
        }
    }

    /**
     * Stored size of the IndoorAtlas namespace.
     */
    override suspend fun getFailedCount(): Long {
        return fileVault.totalSize(CacheNamespace.IndoorAtlas.toString())
    }


}
