package app.offline4;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OutboxManager;

import app.core2.OfflineModeManager;
import app.offline3.CacheExpiryManager;
import app.offline3.DownloadStatusRepository;
import app.offline3.OfflineCacheManager;
import app.offline3.OfflineUserPrefs;
import app.util.NetworkMonitor;

import mn.e;

import yo.a;

/**
 * Builds a CacheViewModel, resolving every dependency at get() time except analytics.
 */
public final class CacheViewModelFactory implements e<CacheViewModel> {

    private final a<OfflineCacheManager> cacheManager;
    private final a<OutboxManager> offlineStore;
    private final a<CacheExpiryManager> fileDownloader;
    private final a<DownloadStatusRepository> syncRepository;
    private final a<OfflineModeManager> settingsStore;
    private final a<OfflineSyncManager> cacheWorker;
    private final a<SkyNowApp> app;
    private final a<OfflineBackgroundSyncScheduler> navigator;
    private final a<OfflineUserPrefs> preferences;
    private final a<NetworkMonitor> networkMonitor;
    private final a<AppseeAnalyticsTracker> analytics;

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public CacheViewModelFactory(a<OfflineCacheManager> cacheManager,
                          a<OutboxManager> offlineStore,
                          a<CacheExpiryManager> fileDownloader,
                          a<DownloadStatusRepository> syncRepository,
                          a<OfflineModeManager> settingsStore,
                          a<OfflineSyncManager> cacheWorker,
                          a<SkyNowApp> app,
                          a<OfflineBackgroundSyncScheduler> navigator,
                          a<OfflineUserPrefs> preferences,
                          a<NetworkMonitor> networkMonitor,
                          a<AppseeAnalyticsTracker> analytics) {

        this.cacheManager = cacheManager;
        this.offlineStore = offlineStore;
        this.fileDownloader = fileDownloader;
        this.syncRepository = syncRepository;
        this.settingsStore = settingsStore;
        this.cacheWorker = cacheWorker;
        this.app = app;
        this.navigator = navigator;
        this.preferences = preferences;
        this.networkMonitor = networkMonitor;
        this.analytics = analytics;
    }

    /**
     * Only wraps the eleven providers; no view model is built here.
     */
    public static CacheViewModelFactory create(a<OfflineCacheManager> cacheManager,
                                        a<OutboxManager> offlineStore,
                                        a<CacheExpiryManager> fileDownloader,
                                        a<DownloadStatusRepository> syncRepository,
                                        a<OfflineModeManager> settingsStore,
                                        a<OfflineSyncManager> cacheWorker,
                                        a<SkyNowApp> app,
                                        a<OfflineBackgroundSyncScheduler> navigator,
                                        a<OfflineUserPrefs> preferences,
                                        a<NetworkMonitor> networkMonitor,
                                        a<AppseeAnalyticsTracker> analytics) {

        return new CacheViewModelFactory(cacheManager, offlineStore, fileDownloader, syncRepository, settingsStore, cacheWorker, app, navigator, preferences, networkMonitor, analytics);
    }

    /**
     * The cacheDownloader argument fills the view model's navigator slot. Argument order must
     * match the CacheViewModel constructor exactly, since several adjacent parameters share types
     * only by position.
     */
    public static CacheViewModel newInstance(OfflineCacheManager cacheManager,
                                      OutboxManager offlineStore,
                                      CacheExpiryManager fileDownloader,
                                      DownloadStatusRepository syncRepository,
                                      OfflineModeManager settingsStore,
                                      OfflineSyncManager cacheWorker,
                                      SkyNowApp app,
                                      OfflineBackgroundSyncScheduler cacheDownloader,
                                      OfflineUserPrefs preferences,
                                      NetworkMonitor networkMonitor,
                                      a<AppseeAnalyticsTracker> analytics) {

        return new CacheViewModel(cacheManager, offlineStore, fileDownloader, syncRepository,
                                  settingsStore, cacheWorker, app, cacheDownloader, preferences, networkMonitor, analytics);
    }

    @Override
    public CacheViewModel get() {
        // analytics is passed unresolved because the view model calls get() on it at each tracking
        // call and tolerates a null tracker there. The other ten are resolved once, here.
        return newInstance(cacheManager.get(), offlineStore.get(), fileDownloader.get(), syncRepository.get(), settingsStore.get(), cacheWorker.get(), app.get(), navigator.get(),
                           preferences.get(), networkMonitor.get(), analytics);
    }
}
