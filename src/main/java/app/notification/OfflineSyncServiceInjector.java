package app.notification;

import com.zennetec.mobilesky.push.OfflineBackgroundSyncService;

import app.offline3.OfflineRepository;

import dagger.MembersInjector;

public final class OfflineSyncServiceInjector implements MembersInjector<OfflineBackgroundSyncService> {
    public static void injectSyncHandler(OfflineBackgroundSyncService instance,
                                         OfflineRepository syncHandler) {
        // Goes through setOfflineRepository rather than a field, so whatever the setter does also
        // runs on injection.
        instance.setOfflineRepository(syncHandler);
    }
}
