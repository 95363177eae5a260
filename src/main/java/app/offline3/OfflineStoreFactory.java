/*
 * Dagger factory that builds the SDK's OutboxManager from the write-back manager and
 * AttachmentSyncService, resolving both Providers and creating a new manager on each get().
 */
package app.offline3;

import com.zennetec.sdk.offline.OutboxManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineStoreFactory implements Factory<OutboxManager> {
    private final Provider<OfflineWriteBackManager> writeBackManager;

    /**
     * The same service type whose getPendingSyncs hands off to the pending attachment sync
     * manager.
     */
    private final Provider<AttachmentSyncService> attachmentSyncService;

    public OfflineStoreFactory(Provider<OfflineWriteBackManager> provider, Provider<AttachmentSyncService> provider2) {
        this.writeBackManager = provider;
        this.attachmentSyncService = provider2;
    }

    public static OfflineStoreFactory create(Provider<OfflineWriteBackManager> provider, Provider<AttachmentSyncService> provider2) {
        return new OfflineStoreFactory(provider, provider2);
    }

    /**
     * Static path; the write-back manager comes first and the attachment service second, matching
     * the OutboxManager constructor.
     */
    public static OutboxManager provideInstance(OfflineWriteBackManager offlineWriteBackManager, AttachmentSyncService syncService) {
        return new OutboxManager(offlineWriteBackManager, syncService);
    }

    @Override // Provider
    public OutboxManager get() {
        return provideInstance(this.writeBackManager.get(), this.attachmentSyncService.get());
    }
}
