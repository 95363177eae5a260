package app.offline3;

import java.util.Date;

/**
 * Each get() builds a new CacheExpiryManager, resolving four holders at that moment.
 */
public final class CacheExpiryManagerFactory implements mn.e<CacheExpiryManager> {
    private final yo.a<OfflineCachePrefs> cachePrefs;

    private final yo.a<OfflineRepository> repository;

    private final yo.a<com.zennetec.sdk.offline.OutboxManager> outboxManager;

    private final yo.a<Date> dateProvider;

    private final yo.a<CacheIntervalScheduler> intervalScheduler;

    public CacheExpiryManagerFactory(yo.a<OfflineCachePrefs> provider, yo.a<OfflineRepository> provider2, yo.a<com.zennetec.sdk.offline.OutboxManager> provider3, yo.a<Date> provider4, yo.a<CacheIntervalScheduler> provider5) {
        this.cachePrefs = provider;
        this.repository = provider2;
        this.outboxManager = provider3;
        this.dateProvider = provider4;
        this.intervalScheduler = provider5;
    }

    public static CacheExpiryManagerFactory create(yo.a<OfflineCachePrefs> provider, yo.a<OfflineRepository> provider2, yo.a<com.zennetec.sdk.offline.OutboxManager> provider3, yo.a<Date> provider4, yo.a<CacheIntervalScheduler> provider5) {
        return new CacheExpiryManagerFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static CacheExpiryManager provideInstance(OfflineCachePrefs prefs, OfflineRepository offlineRepository, com.zennetec.sdk.offline.OutboxManager manager, yo.a<Date> dates, CacheIntervalScheduler scheduler) {
        return new CacheExpiryManager(prefs, offlineRepository, manager, dates, scheduler);
    }

    @Override // yo.a
    public CacheExpiryManager get() {
        // dateProvider goes through without get(), so the manager reads a fresh Date on every
        // getRemainingMinutes call.
        return provideInstance(this.cachePrefs.get(), this.repository.get(), this.outboxManager.get(), this.dateProvider, this.intervalScheduler.get());
    }
}
