/*
 * Creates OfflineSyncViewModel instances: get() resolves all four providers and calls newInstance,
 * which reaches the package-private constructor. Each get() builds a new view model, and no
 * instance is kept.
 */
package app.offline4;

import com.zennetec.sdk.offline.OutboxManager;

import app.core2.OfflineModeManager;
import app.offline3.OfflineWriteBackManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineSyncViewModel_Factory implements Factory<OfflineSyncViewModel> {
  private final Provider<OutboxManager> outboxRepositoryProvider;

  private final Provider<OfflineWriteBackManager> networkMonitorProvider;

  private final Provider<OfflineModeManager> connectivityProvider;

  private final Provider<OutboxSyncManager> syncManagerProvider;

  /**
   * Providers are held unresolved, so each view model receives whatever the providers return at
   * the moment it is created.
   */
  public OfflineSyncViewModel_Factory(
      Provider<OutboxManager> outboxRepositoryProvider,
      Provider<OfflineWriteBackManager> networkMonitorProvider,
      Provider<OfflineModeManager> connectivityProvider,
      Provider<OutboxSyncManager> syncManagerProvider) {
    this.outboxRepositoryProvider = outboxRepositoryProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.connectivityProvider = connectivityProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public OfflineSyncViewModel get() {
    return newInstance(outboxRepositoryProvider.get(), networkMonitorProvider.get(), connectivityProvider.get(), syncManagerProvider.get());
  }

  public static OfflineSyncViewModel_Factory create(
      Provider<OutboxManager> outboxRepositoryProvider,
      Provider<OfflineWriteBackManager> networkMonitorProvider,
      Provider<OfflineModeManager> connectivityProvider,
      Provider<OutboxSyncManager> syncManagerProvider) {
    return new OfflineSyncViewModel_Factory(outboxRepositoryProvider, networkMonitorProvider, connectivityProvider, syncManagerProvider);
  }

  /**
   * Static, so a caller holding concrete values can build a view model without providers.
   * Arguments pass through in constructor order, and a null OutboxManager is accepted because the
   * view model checks for it.
   */
  public static OfflineSyncViewModel newInstance(OutboxManager outboxRepository,
      OfflineWriteBackManager networkMonitor, OfflineModeManager connectivity,
      OutboxSyncManager syncManager) {
    return new OfflineSyncViewModel(outboxRepository, networkMonitor, connectivity, syncManager);
  }
}
