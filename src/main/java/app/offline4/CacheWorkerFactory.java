package app.offline4;

import app.core2.OfflineModeManager;
import app.offline3.OfflineCacheManager;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OutboxManager;

import mn.e;

import yo.a;

import yn.u_2;

/**
 * Creates {@link OfflineSyncManager} instances.
 */
public final class CacheWorkerFactory implements e<OfflineSyncManager> {

    private final a<OutboxManager> offlineStore;
    private final a<u_2> syncState;
    private final a<OfflineCacheManager> cacheManager;
    private final a<OfflineModeManager> settingsStore;
    private final a<AppseeAnalyticsTracker> analytics;

    public CacheWorkerFactory(a<OutboxManager> offlineStore,
                       a<u_2> syncState,
                       a<OfflineCacheManager> cacheManager,
                       a<OfflineModeManager> settingsStore,
                       a<AppseeAnalyticsTracker> analytics) {
        this.offlineStore = offlineStore;
        this.syncState = syncState;
        this.cacheManager = cacheManager;
        this.settingsStore = settingsStore;
        this.analytics = analytics;
    }

    /**
     * Only stores the five arguments; no OfflineSyncManager is built until get() is called.
     */
    public static CacheWorkerFactory create(a<OutboxManager> offlineStore,
                                     a<u_2> syncState,
                                     a<OfflineCacheManager> cacheManager,
                                     a<OfflineModeManager> settingsStore,
                                     a<AppseeAnalyticsTracker> analytics) {
        return new CacheWorkerFactory(offlineStore, syncState, cacheManager, settingsStore, analytics);
    }

    /**
     * Takes syncState and settingsStore as values that are already resolved, so callers must
     * unwrap them first, as get() does.
     */
    public static OfflineSyncManager newInstance(a<OutboxManager> offlineStore,
                                          u_2 syncState,
                                          a<OfflineCacheManager> cacheManager,
                                          OfflineModeManager settingsStore,
                                          a<AppseeAnalyticsTracker> analytics) {
        return new OfflineSyncManager(offlineStore, syncState, cacheManager, settingsStore, analytics);
    }

    @Override
    public OfflineSyncManager get() {
        // Only syncState and settingsStore are unwrapped here, once per get(). The other three are
        // handed on unwrapped, exactly as received.
        return newInstance(offlineStore, syncState.get(), cacheManager, settingsStore.get(), analytics);
    }
}
