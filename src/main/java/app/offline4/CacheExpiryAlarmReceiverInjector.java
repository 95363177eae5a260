/*
 * Dagger members injector that supplies a DownloadCacheExpiryCheckAlarmReceiver with its
 * scheduler, an OfflineRepository and DurationLabels. injectMembers resolves all three providers
 * and applies them in order: the scheduler through direct field access, the other two through the
 * receiver's setters.
 */
package app.offline4;

import app.offline3.OfflineRepository;

import com.zennetec.mobilesky.ui.offline.DownloadCacheExpiryCheckAlarmReceiver;
import com.zennetec.sdk.properties.DurationLabels;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CacheExpiryAlarmReceiverInjector implements MembersInjector<DownloadCacheExpiryCheckAlarmReceiver> {
  private final Provider<DownloadCacheExpiryScheduler> downloadCacheExpiryAlarmManagerProvider;
  private final Provider<OfflineRepository> offlineCacheProvider;
  private final Provider<DurationLabels> serverPropertiesProvider;

  public CacheExpiryAlarmReceiverInjector(Provider<DownloadCacheExpiryScheduler> downloadCacheExpiryAlarmManagerProvider, Provider<OfflineRepository> offlineCacheProvider, Provider<DurationLabels> serverPropertiesProvider) {
    this.downloadCacheExpiryAlarmManagerProvider = downloadCacheExpiryAlarmManagerProvider;
    this.offlineCacheProvider = offlineCacheProvider;
    this.serverPropertiesProvider = serverPropertiesProvider;
  }

  @Override
  public void injectMembers(DownloadCacheExpiryCheckAlarmReceiver instance) {
    // Every provider is asked afresh on each injection. A receiver injected twice gets whatever
    // instances the providers return at that moment.
    injectScheduler(instance, downloadCacheExpiryAlarmManagerProvider.get());
    injectDownloadManager(instance, offlineCacheProvider.get());
    injectProperties(instance, serverPropertiesProvider.get());
  }

    public static void injectScheduler(DownloadCacheExpiryCheckAlarmReceiver instance,
                                       DownloadCacheExpiryScheduler downloadCacheExpiryAlarmManager) {
        instance.downloadCacheExpiryAlarmManager = downloadCacheExpiryAlarmManager;
    }

    /**
     * This goes through setOfflineCache rather than a field, so any logic in that setter runs as
     * part of injection.
     */
    public static void injectDownloadManager(DownloadCacheExpiryCheckAlarmReceiver instance,
                                             OfflineRepository offlineCache) {
        instance.setOfflineCache(offlineCache);
    }

    /**
     * Like the repository, DurationLabels is applied through a setter, here setServerProperties.
     */
    public static void injectProperties(DownloadCacheExpiryCheckAlarmReceiver instance,
                                        DurationLabels serverProperties) {
        instance.setServerProperties(serverProperties);
    }
}
