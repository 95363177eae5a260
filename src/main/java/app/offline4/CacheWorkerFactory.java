/*
 * Dagger factory for OutboxSyncManager. Of the five providers it stores, get resolves only the
 * Scheduler and the OfflineModeManager. The OutboxManager, OfflineRepository and AnalyticsTracker
 * providers are handed over unresolved, so the manager fetches those itself. Each call to get
 * builds a new manager.
 */
package app.offline4;

import app.core2.OfflineModeManager;
import app.offline3.OfflineRepository;

import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.offline.OutboxManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.reactivex.Scheduler;

/**
 * Creates {@link OutboxSyncManager} instances.
 */
public final class CacheWorkerFactory implements Factory<OutboxSyncManager> {

    private final Provider<OutboxManager> offlineStore;
    private final Provider<Scheduler> syncState;
    private final Provider<OfflineRepository> cacheManager;
    private final Provider<OfflineModeManager> settingsStore;
    private final Provider<AnalyticsTracker> analytics;

    public CacheWorkerFactory(Provider<OutboxManager> offlineStore,
                       Provider<Scheduler> syncState,
                       Provider<OfflineRepository> cacheManager,
                       Provider<OfflineModeManager> settingsStore,
                       Provider<AnalyticsTracker> analytics) {
        this.offlineStore = offlineStore;
        this.syncState = syncState;
        this.cacheManager = cacheManager;
        this.settingsStore = settingsStore;
        this.analytics = analytics;
    }

    /**
     * Only stores the five arguments; no OutboxSyncManager is built until get() is called.
     */
    public static CacheWorkerFactory create(Provider<OutboxManager> offlineStore,
                                     Provider<Scheduler> syncState,
                                     Provider<OfflineRepository> cacheManager,
                                     Provider<OfflineModeManager> settingsStore,
                                     Provider<AnalyticsTracker> analytics) {
        return new CacheWorkerFactory(offlineStore, syncState, cacheManager, settingsStore, analytics);
    }

    /**
     * Takes the same mix of providers and resolved values as the OutboxSyncManager constructor, in
     * the same order. Swapping a Provider for a resolved value here means changing that
     * constructor too.
     */
    public static OutboxSyncManager newInstance(Provider<OutboxManager> offlineStore,
                                          Scheduler syncState,
                                          Provider<OfflineRepository> cacheManager,
                                          OfflineModeManager settingsStore,
                                          Provider<AnalyticsTracker> analytics) {
        return new OutboxSyncManager(offlineStore, syncState, cacheManager, settingsStore, analytics);
    }

    @Override
    public OutboxSyncManager get() {
        return newInstance(offlineStore, syncState.get(), cacheManager, settingsStore.get(), analytics);
    }
}
