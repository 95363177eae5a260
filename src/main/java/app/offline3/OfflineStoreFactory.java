package app.offline3;

import com.zennetec.sdk.offline.OutboxManager;

/**
 * Each get() builds a new OutboxManager from the current write-back manager and attachment sync
 * service.
 */
public final class OfflineStoreFactory implements mn.e<OutboxManager> {
    private final yo.a<OfflineWriteBackManager> writeBackManager;

    private final yo.a<AttachmentSyncService> attachmentSyncService;

    public OfflineStoreFactory(yo.a<OfflineWriteBackManager> provider, yo.a<AttachmentSyncService> provider2) {
        this.writeBackManager = provider;
        this.attachmentSyncService = provider2;
    }

    public static OfflineStoreFactory create(yo.a<OfflineWriteBackManager> provider, yo.a<AttachmentSyncService> provider2) {
        return new OfflineStoreFactory(provider, provider2);
    }

    public static OutboxManager provideInstance(OfflineWriteBackManager offlineWriteBackManager, AttachmentSyncService syncService) {
        return new OutboxManager(offlineWriteBackManager, syncService);
    }

    @Override // yo.a
    public OutboxManager get() {
        // Both holders are resolved on every call, before the OutboxManager is constructed.
        return provideInstance(this.writeBackManager.get(), this.attachmentSyncService.get());
    }
}
