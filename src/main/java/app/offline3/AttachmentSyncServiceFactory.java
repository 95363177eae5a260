/*
 * Dagger factory for AttachmentSyncService. get() resolves the DAO, downloader, pending attachment
 * sync manager, resources, updater selector and repository from their Providers on each call and
 * builds a new service. The ApiVersion Provider is passed through unresolved, so the service reads
 * the version each time it inserts an attachment instead of capturing a single value.
 */
package app.offline3;

import android.content.res.Resources;

import com.zennetec.sdk.offline.PendingOfflineAttachmentSyncManager;

import app.rest.tracking.ApiVersion;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AttachmentSyncServiceFactory implements Factory<AttachmentSyncService> {
    private final Provider<com.zennetec.sdk.offline.db.OfflineDao> database;

    private final Provider<AttachmentDownloader> settings;

    private final Provider<PendingOfflineAttachmentSyncManager> attachmentSyncManager;

    private final Provider<Resources> resources;

    private final Provider<TemplateUpdaterSelector> actionExecutor;

    private final Provider<OfflineRepository> session;

    /**
     * Never resolved in this factory; the service calls get() on it lazily.
     */
    private final Provider<ApiVersion> versionProvider;

    public AttachmentSyncServiceFactory(Provider<com.zennetec.sdk.offline.db.OfflineDao> provider, Provider<AttachmentDownloader> provider2, Provider<PendingOfflineAttachmentSyncManager> provider3, Provider<Resources> provider4, Provider<TemplateUpdaterSelector> provider5, Provider<OfflineRepository> provider6, Provider<ApiVersion> provider7) {
        this.database = provider;
        this.settings = provider2;
        this.attachmentSyncManager = provider3;
        this.resources = provider4;
        this.actionExecutor = provider5;
        this.session = provider6;
        this.versionProvider = provider7;
    }

    public static AttachmentSyncServiceFactory create(Provider<com.zennetec.sdk.offline.db.OfflineDao> provider, Provider<AttachmentDownloader> provider2, Provider<PendingOfflineAttachmentSyncManager> provider3, Provider<Resources> provider4, Provider<TemplateUpdaterSelector> provider5, Provider<OfflineRepository> provider6, Provider<ApiVersion> provider7) {
        return new AttachmentSyncServiceFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Builds a new service on every call; this factory caches no instance.
     */
    public static AttachmentSyncService provideInstance(com.zennetec.sdk.offline.db.OfflineDao offlineDao, AttachmentDownloader attachmentDownloader, PendingOfflineAttachmentSyncManager syncManager, Resources appResources, TemplateUpdaterSelector updaterSelector, OfflineRepository repository, Provider<ApiVersion> adapterProvider) {
        return new AttachmentSyncService(offlineDao, attachmentDownloader, syncManager, appResources, updaterSelector, repository, adapterProvider);
    }

    @Override // Provider
    public AttachmentSyncService get() {
        // versionProvider is forwarded without get(), unlike the other six dependencies, which are
        // resolved here in constructor order.
        return provideInstance(this.database.get(), this.settings.get(), this.attachmentSyncManager.get(), this.resources.get(), this.actionExecutor.get(), this.session.get(), this.versionProvider);
    }
}
