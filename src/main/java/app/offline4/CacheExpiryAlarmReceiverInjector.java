package app.offline4;

import app.offline3.OfflineRepository;

import com.zennetec.mobilesky.ui.offline.DownloadCacheExpiryCheckAlarmReceiver;
import com.zennetec.sdk.properties.DurationLabels;

import dagger.MembersInjector;

/**
 * Assigns the receiver's fields directly. It must run before the receiver uses them.
 */
public final class CacheExpiryAlarmReceiverInjector implements MembersInjector<DownloadCacheExpiryCheckAlarmReceiver> {

    public static void injectScheduler(DownloadCacheExpiryCheckAlarmReceiver instance,
                                       DownloadCacheExpiryScheduler downloadCacheExpiryAlarmManager) {
        // The parameter name differs from its type; it is the DownloadCacheExpiryScheduler
        // instance.
        instance.downloadCacheExpiryAlarmManager = downloadCacheExpiryAlarmManager;
    }

    public static void injectDownloadManager(DownloadCacheExpiryCheckAlarmReceiver instance,
                                             OfflineRepository offlineCache) {
        instance.offlineCache = offlineCache;
    }

    public static void injectProperties(DownloadCacheExpiryCheckAlarmReceiver instance,
                                        DurationLabels serverProperties) {
        instance.serverProperties = serverProperties;
    }
}
