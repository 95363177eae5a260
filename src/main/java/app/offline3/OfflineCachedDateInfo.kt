/*
 * Mutable set of cache timestamps; each of the three may be null.
 */
package app.offline3

import java.util.Date

data class OfflineCachedDateInfo(
        var cachedDate: Date?,
        var cacheExpirationDate: Date?,
        var cacheRefreshNeededDate: Date?
)
