/*
 * Builds a new OfflineBackgroundSyncScheduler on every get(). The constructor and create only
 * store ten providers, and newInstance maps its arguments onto the scheduler constructor in the
 * same order.
 */
package app.offline4;

import android.content.Context;

import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;

import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.offline3.OfflineRepository;
import app.offline3.OfflineUserPrefs;
import app.util.NetworkMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncServiceFactory implements Factory<OfflineBackgroundSyncScheduler> {
  /**
   * Stored providers are not called until get(), so building this factory triggers no injection
   * work.
   */
  private final Provider<Context> contextProvider;

  private final Provider<OfflineUserPrefs> offlineUserPrefsProvider;

  private final Provider<DurationLabels> durationLabelsProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<SdkManager> serviceNowManagerProvider;

  /**
   * Supplies the ForegroundServiceStarter that reaches the scheduler as vaultNamespace. If
   * OfflineSyncHelperFactory backs it, each scheduler gets its own starter.
   */
  private final Provider<ForegroundServiceStarter> vaultNamespaceProvider;

  /**
   * The DownloadFlags value reaches the scheduler under the parameter name offlineSyncHelper;
   * argument position, not name, decides which constructor slot it fills.
   */
  private final Provider<DownloadFlags> downloadFlagsProvider;

  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  private final Provider<OfflineRepository> offlineRepositoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Every provider is stored as given, with no null check. A null one either fails in get() or,
   * for the four passed through, is handed to the scheduler.
   */
  public SyncServiceFactory(Provider<Context> contextProvider,
      Provider<OfflineUserPrefs> offlineUserPrefsProvider,
      Provider<DurationLabels> durationLabelsProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<SdkManager> serviceNowManagerProvider,
      Provider<ForegroundServiceStarter> vaultNamespaceProvider,
      Provider<DownloadFlags> downloadFlagsProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.contextProvider = contextProvider;
    this.offlineUserPrefsProvider = offlineUserPrefsProvider;
    this.durationLabelsProvider = durationLabelsProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.serviceNowManagerProvider = serviceNowManagerProvider;
    this.vaultNamespaceProvider = vaultNamespaceProvider;
    this.downloadFlagsProvider = downloadFlagsProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.offlineRepositoryProvider = offlineRepositoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public OfflineBackgroundSyncScheduler get() {
    // Context, NetworkMonitor, SdkManager, ForegroundServiceStarter, DownloadFlags and
    // OfflineModeManager are resolved now. OfflineUserPrefs, DurationLabels, OfflineRepository and
    // AnalyticsTracker are handed over unresolved, so the scheduler decides when to fetch them.
    // Changing either group means changing newInstance and the scheduler constructor together.
    return newInstance(contextProvider.get(), offlineUserPrefsProvider, durationLabelsProvider, networkMonitorProvider.get(), serviceNowManagerProvider.get(), vaultNamespaceProvider.get(), downloadFlagsProvider.get(), offlineModeManagerProvider.get(), offlineRepositoryProvider, analyticsTrackerProvider);
  }

  /**
   * Returns a new factory on every call. Unlike the holder-based factories, this one carries its
   * providers as state and is not shared.
   */
  public static SyncServiceFactory create(Provider<Context> contextProvider,
      Provider<OfflineUserPrefs> offlineUserPrefsProvider,
      Provider<DurationLabels> durationLabelsProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<SdkManager> serviceNowManagerProvider,
      Provider<ForegroundServiceStarter> vaultNamespaceProvider,
      Provider<DownloadFlags> downloadFlagsProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new SyncServiceFactory(contextProvider, offlineUserPrefsProvider, durationLabelsProvider, networkMonitorProvider, serviceNowManagerProvider, vaultNamespaceProvider, downloadFlagsProvider, offlineModeManagerProvider, offlineRepositoryProvider, analyticsTrackerProvider);
  }

  /**
   * Passes all ten arguments straight to the scheduler constructor in the same order, without
   * checks, so a direct caller must match the mix of values and providers that get() uses.
   */
  public static OfflineBackgroundSyncScheduler newInstance(Context context,
      Provider<OfflineUserPrefs> offlineUserPrefsProvider,
      Provider<DurationLabels> durationLabelsProvider, NetworkMonitor networkMonitor,
      SdkManager serviceNowManager, ForegroundServiceStarter vaultNamespace,
      DownloadFlags offlineSyncHelper, OfflineModeManager offlineModeManager,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new OfflineBackgroundSyncScheduler(context, offlineUserPrefsProvider, durationLabelsProvider, networkMonitor, serviceNowManager, vaultNamespace, offlineSyncHelper, offlineModeManager, offlineRepositoryProvider, analyticsTrackerProvider);
  }
}
