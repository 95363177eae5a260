/*
 * Dagger members injector that gives OfflineBackgroundSyncService its OfflineRepository.
 */
package app.notification;

import com.zennetec.mobilesky.push.OfflineBackgroundSyncService;

import app.offline3.OfflineRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OfflineSyncServiceInjector implements MembersInjector<OfflineBackgroundSyncService> {
  private final Provider<OfflineRepository> syncHandlerProvider;

  public OfflineSyncServiceInjector(Provider<OfflineRepository> syncHandlerProvider) {
    this.syncHandlerProvider = syncHandlerProvider;
  }

  @Override
  public void injectMembers(OfflineBackgroundSyncService instance) {
    injectSyncHandler(instance, syncHandlerProvider.get());
  }

    /**
     * The repository goes through the service's setter rather than a field write, so any logic in
     * setOfflineRepository runs during injection.
     */
    public static void injectSyncHandler(OfflineBackgroundSyncService instance,
                                         OfflineRepository syncHandler) {
        instance.setOfflineRepository(syncHandler);
    }
}
