/*
 * Dagger factory for CacheViewModel. The constructor and create only store eleven providers. get
 * resolves ten of them on each call and passes the AnalyticsTracker provider through unresolved,
 * so the view model asks for a tracker each time it records an event. newInstance builds a view
 * model from ready values, and get delegates to it.
 */
package app.offline4;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.offline.OutboxManager;

import app.core2.OfflineModeManager;
import app.offline3.CacheExpiryManager;
import app.offline3.DownloadStatusRepository;
import app.offline3.OfflineRepository;
import app.offline3.OfflineUserPrefs;
import app.util.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheViewModelFactory implements Factory<CacheViewModel> {

    private final Provider<OfflineRepository> cacheManager;
    private final Provider<OutboxManager> offlineStore;
    private final Provider<CacheExpiryManager> fileDownloader;
    private final Provider<DownloadStatusRepository> syncRepository;
    private final Provider<OfflineModeManager> settingsStore;
    private final Provider<OutboxSyncManager> cacheWorker;
    private final Provider<SkyNowApp> app;
    private final Provider<OfflineBackgroundSyncScheduler> navigator;
    private final Provider<OfflineUserPrefs> preferences;
    private final Provider<NetworkMonitor> networkMonitor;
    private final Provider<AnalyticsTracker> analytics;

    /**
     * Nothing is resolved here, so building the factory creates none of the view model's
     * dependencies.
     */
    public CacheViewModelFactory(Provider<OfflineRepository> cacheManager,
                          Provider<OutboxManager> offlineStore,
                          Provider<CacheExpiryManager> fileDownloader,
                          Provider<DownloadStatusRepository> syncRepository,
                          Provider<OfflineModeManager> settingsStore,
                          Provider<OutboxSyncManager> cacheWorker,
                          Provider<SkyNowApp> app,
                          Provider<OfflineBackgroundSyncScheduler> navigator,
                          Provider<OfflineUserPrefs> preferences,
                          Provider<NetworkMonitor> networkMonitor,
                          Provider<AnalyticsTracker> analytics) {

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

    public static CacheViewModelFactory create(Provider<OfflineRepository> cacheManager,
                                        Provider<OutboxManager> offlineStore,
                                        Provider<CacheExpiryManager> fileDownloader,
                                        Provider<DownloadStatusRepository> syncRepository,
                                        Provider<OfflineModeManager> settingsStore,
                                        Provider<OutboxSyncManager> cacheWorker,
                                        Provider<SkyNowApp> app,
                                        Provider<OfflineBackgroundSyncScheduler> navigator,
                                        Provider<OfflineUserPrefs> preferences,
                                        Provider<NetworkMonitor> networkMonitor,
                                        Provider<AnalyticsTracker> analytics) {

        return new CacheViewModelFactory(cacheManager, offlineStore, fileDownloader, syncRepository, settingsStore, cacheWorker, app, navigator, preferences, networkMonitor, analytics);
    }

    /**
     * This is a positional wrapper around the package-private CacheViewModel constructor. The
     * OfflineBackgroundSyncScheduler passed as cacheDownloader becomes the view model's navigator.
     * cacheManager, fileDownloader and syncRepository may be null, but settingsStore,
     * networkMonitor, offlineStore, preferences and cacheWorker are used unchecked.
     */
    public static CacheViewModel newInstance(OfflineRepository cacheManager,
                                      OutboxManager offlineStore,
                                      CacheExpiryManager fileDownloader,
                                      DownloadStatusRepository syncRepository,
                                      OfflineModeManager settingsStore,
                                      OutboxSyncManager cacheWorker,
                                      SkyNowApp app,
                                      OfflineBackgroundSyncScheduler cacheDownloader,
                                      OfflineUserPrefs preferences,
                                      NetworkMonitor networkMonitor,
                                      Provider<AnalyticsTracker> analytics) {

        return new CacheViewModel(cacheManager, offlineStore, fileDownloader, syncRepository,
                                  settingsStore, cacheWorker, app, cacheDownloader, preferences, networkMonitor, analytics);
    }

    @Override
    public CacheViewModel get() {
        // Every call builds a new CacheViewModel, which adds LiveData sources and a forever
        // observer in its constructor. Each instance releases those only when its onCleared runs.
        return newInstance(cacheManager.get(), offlineStore.get(), fileDownloader.get(), syncRepository.get(), settingsStore.get(), cacheWorker.get(), app.get(), navigator.get(),
                           preferences.get(), networkMonitor.get(), analytics);
    }
}
