/*
 * Decides whether the offline cache has passed its stored expiration date and, if it has,
 * refreshes the repository and outbox before clearing expiry data. The current time comes from an
 * injected Date provider, so every check uses that clock. Warning-interval state belongs to
 * CacheIntervalScheduler, which clearCache resets to its first interval.
 */
package app.offline3;

import java.util.Date;
import javax.inject.Provider;
import timber.log.Timber;

public class CacheExpiryManager {
    private OfflineCachePrefs cachePrefs;
    private com.zennetec.sdk.offline.OutboxManager outboxManager;
    private Provider<Date> dateProvider;
    private CacheIntervalScheduler intervalScheduler;
    private OfflineRepository repository;

    public CacheExpiryManager(OfflineCachePrefs offlineCachePrefs, OfflineRepository offlineRepository, com.zennetec.sdk.offline.OutboxManager writeBackStore, Provider<Date> provider, CacheIntervalScheduler cacheIntervalScheduler) {
        this.cachePrefs = offlineCachePrefs;
        this.repository = offlineRepository;
        this.outboxManager = writeBackStore;
        this.dateProvider = provider;
        this.intervalScheduler = cacheIntervalScheduler;
    }

    public void clearCache() {
        this.cachePrefs.clearExpirationDates();
        this.intervalScheduler.initInterval();
    }

    public boolean clearCacheIfExpired() {
        if (!isCacheExpired()) {
            Timber.w("Unable to clear cache. It's not expired!");
            return false;
        }
        // Both refresh calls run before clearCache, so expiration dates are wiped only after they
        // return.
        this.repository.refreshOffline();
        this.outboxManager.refresh();
        clearCache();
        return true;
    }

    public void resetExpiryInterval() {
        this.intervalScheduler.applyExpiringInterval();
    }

    public long getRemainingMinutes() {
        Date expirationDate = this.cachePrefs.getExpirationDate();
        if (expirationDate == null) {
            // -1 means no expiration date is stored, 0 means it is at or before now, which
            // isCacheExpired relies on, and any positive value is the raw getTime difference.
            return -1;
        }
        long time = expirationDate.getTime() - this.dateProvider.get().getTime();
        if (time <= 0) {
            return 0L;
        }
        return time;
    }

    public boolean isCacheExpired() {
        return getRemainingMinutes() == 0;
    }

    public boolean isIntervalExpired() {
        return this.intervalScheduler.isExpired();
    }
}
