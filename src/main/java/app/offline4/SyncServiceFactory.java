package app.offline4;

import android.content.Context;

import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;

import app.core2.OfflineModeManager;
import app.data2.ServiceNowManager;
import app.offline3.OfflineRepository;
import app.offline3.OfflineUserPrefs;
import app.util.NetworkMonitor;

import mn.e;

import yo.a;

/**
 * Builds OfflineBackgroundSyncScheduler from ten dependencies. Some are resolved at get(), and the
 * rest are passed as providers.
 */
public final class SyncServiceFactory implements e<OfflineBackgroundSyncScheduler> {
  private final a<Context> contextProvider;

  private final a<OfflineUserPrefs> offlineUserPrefsProvider;

  private final a<DurationLabels> durationLabelsProvider;

  private final a<NetworkMonitor> networkMonitorProvider;

  private final a<ServiceNowManager> serviceNowManagerProvider;

  private final a<VaultNamespace> vaultNamespaceProvider;

  private final a<DownloadFlags> downloadFlagsProvider;

  private final a<OfflineModeManager> offlineModeManagerProvider;

  private final a<OfflineRepository> offlineRepositoryProvider;

  private final a<AnalyticsTracker> analyticsTrackerProvider;

  public SyncServiceFactory(a<Context> contextProvider,
      a<OfflineUserPrefs> offlineUserPrefsProvider,
      a<DurationLabels> durationLabelsProvider,
      a<NetworkMonitor> networkMonitorProvider,
      a<ServiceNowManager> serviceNowManagerProvider,
      a<VaultNamespace> vaultNamespaceProvider,
      a<DownloadFlags> downloadFlagsProvider,
      a<OfflineModeManager> offlineModeManagerProvider,
      a<OfflineRepository> offlineRepositoryProvider,
      a<AnalyticsTracker> analyticsTrackerProvider) {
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
    // Context, NetworkMonitor, ServiceNowManager, VaultNamespace, DownloadFlags and
    // OfflineModeManager are resolved now. OfflineUserPrefs, DurationLabels, OfflineRepository and
    // AnalyticsTracker are handed over unresolved, so the scheduler decides when to fetch them.
    // Changing either group means changing newInstance and the scheduler constructor together.
    return newInstance(contextProvider.get(), offlineUserPrefsProvider, durationLabelsProvider, networkMonitorProvider.get(), serviceNowManagerProvider.get(), vaultNamespaceProvider.get(), downloadFlagsProvider.get(), offlineModeManagerProvider.get(), offlineRepositoryProvider, analyticsTrackerProvider);
  }

  public static SyncServiceFactory create(a<Context> contextProvider,
      a<OfflineUserPrefs> offlineUserPrefsProvider,
      a<DurationLabels> durationLabelsProvider,
      a<NetworkMonitor> networkMonitorProvider,
      a<ServiceNowManager> serviceNowManagerProvider,
      a<VaultNamespace> vaultNamespaceProvider,
      a<DownloadFlags> downloadFlagsProvider,
      a<OfflineModeManager> offlineModeManagerProvider,
      a<OfflineRepository> offlineRepositoryProvider,
      a<AnalyticsTracker> analyticsTrackerProvider) {
    return new SyncServiceFactory(contextProvider, offlineUserPrefsProvider, durationLabelsProvider, networkMonitorProvider, serviceNowManagerProvider, vaultNamespaceProvider, downloadFlagsProvider, offlineModeManagerProvider, offlineRepositoryProvider, analyticsTrackerProvider);
  }

  /**
   * The DownloadFlags argument is named offlineSyncHelper. Arguments must follow the scheduler
   * constructor's order exactly.
   */
  public static OfflineBackgroundSyncScheduler newInstance(Context context,
      a<OfflineUserPrefs> offlineUserPrefsProvider,
      a<DurationLabels> durationLabelsProvider, NetworkMonitor networkMonitor,
      ServiceNowManager serviceNowManager, VaultNamespace vaultNamespace,
      DownloadFlags offlineSyncHelper, OfflineModeManager offlineModeManager,
      a<OfflineRepository> offlineRepositoryProvider,
      a<AnalyticsTracker> analyticsTrackerProvider) {
    return new OfflineBackgroundSyncScheduler(context, offlineUserPrefsProvider, durationLabelsProvider, networkMonitor, serviceNowManager, vaultNamespace, offlineSyncHelper, offlineModeManager, offlineRepositoryProvider, analyticsTrackerProvider);
  }
}
