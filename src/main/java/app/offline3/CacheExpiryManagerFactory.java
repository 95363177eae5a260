/*
 * Dagger factory for CacheExpiryManager that resolves the prefs, repository, outbox manager and
 * interval scheduler from their Providers on each get() and builds a new manager. The Date
 * provider is handed over unresolved, so the manager reads a fresh current time on every expiry
 * check rather than the time of construction.
 */
package app.offline3;

import java.util.Date;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CacheExpiryManagerFactory implements Factory<CacheExpiryManager> {
    private final Provider<OfflineCachePrefs> cachePrefs;

    private final Provider<OfflineRepository> repository;

    private final Provider<com.zennetec.sdk.offline.OutboxManager> outboxManager;

    /**
     * Supplies the current time; never called in this factory.
     */
    private final Provider<Date> dateProvider;

    private final Provider<CacheIntervalScheduler> intervalScheduler;

    public CacheExpiryManagerFactory(Provider<OfflineCachePrefs> provider, Provider<OfflineRepository> provider2, Provider<com.zennetec.sdk.offline.OutboxManager> provider3, Provider<Date> provider4, Provider<CacheIntervalScheduler> provider5) {
        this.cachePrefs = provider;
        this.repository = provider2;
        this.outboxManager = provider3;
        this.dateProvider = provider4;
        this.intervalScheduler = provider5;
    }

    public static CacheExpiryManagerFactory create(Provider<OfflineCachePrefs> provider, Provider<OfflineRepository> provider2, Provider<com.zennetec.sdk.offline.OutboxManager> provider3, Provider<Date> provider4, Provider<CacheIntervalScheduler> provider5) {
        return new CacheExpiryManagerFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Static path that builds a new manager on each call and takes the Date source as a Provider,
     * matching the manager's constructor.
     */
    public static CacheExpiryManager provideInstance(OfflineCachePrefs prefs, OfflineRepository offlineRepository, com.zennetec.sdk.offline.OutboxManager manager, Provider<Date> dates, CacheIntervalScheduler scheduler) {
        return new CacheExpiryManager(prefs, offlineRepository, manager, dates, scheduler);
    }

    @Override // Provider
    public CacheExpiryManager get() {
        return provideInstance(this.cachePrefs.get(), this.repository.get(), this.outboxManager.get(), this.dateProvider, this.intervalScheduler.get());
    }
}
