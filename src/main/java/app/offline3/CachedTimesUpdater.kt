/*
 * Keeps one mutable OfflineCachedDateInfo. It starts from the stored cache and expiration dates,
 * with no refresh date. saveCachedTimes updates that object in place and writes the dates back to
 * preferences, so callers holding it see the new values.
 */
package app.offline3

import app.util.zipNonNull
import java.util.Date
import timber.log.Timber

class CachedTimesUpdater(
        private val offlinePreferences : OfflineCachePrefs
) {
    private val cachedDateInfo = OfflineCachedDateInfo(offlinePreferences.cacheDate, offlinePreferences.expirationDate, null)
    fun getCachedDateInfo () : OfflineCachedDateInfo {
        return cachedDateInfo
    }

    fun saveCachedTimes(expirationTime : Long, refreshTime: Long?) {
        Timber.d("Saving cached times")
        cachedDateInfo.cachedDate = Date()
        cachedDateInfo.cacheExpirationDate = Date(expirationTime)
        // A null refreshTime clears any earlier refresh date.
        cachedDateInfo.cacheRefreshNeededDate = refreshTime?.let { Date(it) }
        return zipNonNull(cachedDateInfo.cachedDate, cachedDateInfo.cacheExpirationDate)?.let {
            offlinePreferences.setCacheDates(it.first, it.second, cachedDateInfo.cacheRefreshNeededDate)
        } ?: Unit
    }
}
