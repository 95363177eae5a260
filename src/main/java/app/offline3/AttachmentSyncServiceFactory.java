package app.offline3;

import android.content.res.Resources;

import com.zennetec.sdk.offline.PendingOfflineAttachmentSyncManager;

import app.rest.tracking.SessionNotificationAdapter;

/**
 * Each get() builds a new AttachmentSyncService. Six holders are resolved at that point;
 * versionProvider is not.
 */
public final class AttachmentSyncServiceFactory implements mn.e<AttachmentSyncService> {
    private final yo.a<com.zennetec.sdk.offline.db.OfflineDao> database;

    private final yo.a<AttachmentDownloader> settings;

    private final yo.a<PendingOfflineAttachmentSyncManager> attachmentSyncManager;

    private final yo.a<Resources> resources;

    private final yo.a<TemplateUpdaterSelector> actionExecutor;

    private final yo.a<OfflineRepository> session;

    /**
     * Stays a holder end to end. AttachmentSyncService calls get() on it for every attachment, so
     * the version in effect at upload time applies, not the one at construction.
     */
    private final yo.a<SessionNotificationAdapter> versionProvider;

    public AttachmentSyncServiceFactory(yo.a<com.zennetec.sdk.offline.db.OfflineDao> provider, yo.a<AttachmentDownloader> provider2, yo.a<PendingOfflineAttachmentSyncManager> provider3, yo.a<Resources> provider4, yo.a<TemplateUpdaterSelector> provider5, yo.a<OfflineRepository> provider6, yo.a<SessionNotificationAdapter> provider7) {
        this.database = provider;
        this.settings = provider2;
        this.attachmentSyncManager = provider3;
        this.resources = provider4;
        this.actionExecutor = provider5;
        this.session = provider6;
        this.versionProvider = provider7;
    }

    public static AttachmentSyncServiceFactory create(yo.a<com.zennetec.sdk.offline.db.OfflineDao> provider, yo.a<AttachmentDownloader> provider2, yo.a<PendingOfflineAttachmentSyncManager> provider3, yo.a<Resources> provider4, yo.a<TemplateUpdaterSelector> provider5, yo.a<OfflineRepository> provider6, yo.a<SessionNotificationAdapter> provider7) {
        return new AttachmentSyncServiceFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * adapterProvider must be the holder itself, not a value. Argument order matches the
     * AttachmentSyncService constructor.
     */
    public static AttachmentSyncService provideInstance(com.zennetec.sdk.offline.db.OfflineDao offlineDao, AttachmentDownloader attachmentDownloader, PendingOfflineAttachmentSyncManager syncManager, Resources appResources, TemplateUpdaterSelector updaterSelector, OfflineRepository repository, yo.a<SessionNotificationAdapter> adapterProvider) {
        return new AttachmentSyncService(offlineDao, attachmentDownloader, syncManager, appResources, updaterSelector, repository, adapterProvider);
    }

    @Override // yo.a
    public AttachmentSyncService get() {
        // session is resolved here, so an OfflineRepository is obtained whenever this runs.
        return provideInstance(this.database.get(), this.settings.get(), this.attachmentSyncManager.get(), this.resources.get(), this.actionExecutor.get(), this.session.get(), this.versionProvider);
    }
}
