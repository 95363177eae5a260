package app.offline3;

import com.google.gson.Gson;
import com.zennetec.sdk.offline.db.OfflineDatabase;

import app.data2.ServiceNowManager;
import app.offline.LocalGlideDbInitializer;

import metadata.MetadataRepository;

/**
 * Each get() builds a new OfflinePayloadProcessor from 14 holders, all resolved at that moment.
 * Unlike OfflineSessionFactory, none is passed on as a holder.
 */
public final class OfflineDataFactory implements mn.e<OfflinePayloadProcessor> {
    private final yo.a<ServiceNowManager> serviceNowManager;

    private final yo.a<OfflineDatabase> database;

    private final yo.a<Gson> gson;

    private final yo.a<OfflineDocumentRepository> documentRepository;

    private final yo.a<AttachmentDownloader> attachmentDownloader;

    private final yo.a<SyncStateManager> syncStateManager;

    private final yo.a<OfflineCachePrefs> cachePrefs;

    private final yo.a<OfflineEntityRepository> entityRepository;

    private final yo.a<PlaceholderReplacer> placeholderReplacer;

    private final yo.a<CachedTimesUpdater> cachedTimesUpdater;

    private final yo.a<CacheIntervalScheduler> intervalScheduler;

    private final yo.a<DisposableContainer> disposableContainer;

    private final yo.a<LocalGlideDbInitializer> glideDbInitializer;

    private final yo.a<MetadataRepository> metadataRepository;

    /**
     * Only stores the holders; nothing is resolved until get() runs.
     */
    public OfflineDataFactory(yo.a<ServiceNowManager> provider, yo.a<OfflineDatabase> provider2, yo.a<Gson> provider3, yo.a<OfflineDocumentRepository> provider4, yo.a<AttachmentDownloader> provider5, yo.a<SyncStateManager> provider6, yo.a<OfflineCachePrefs> provider7, yo.a<OfflineEntityRepository> provider8, yo.a<PlaceholderReplacer> provider9, yo.a<CachedTimesUpdater> provider10, yo.a<CacheIntervalScheduler> provider11, yo.a<DisposableContainer> provider12, yo.a<LocalGlideDbInitializer> provider13, yo.a<MetadataRepository> provider14) {
        this.serviceNowManager = provider;
        this.database = provider2;
        this.gson = provider3;
        this.documentRepository = provider4;
        this.attachmentDownloader = provider5;
        this.syncStateManager = provider6;
        this.cachePrefs = provider7;
        this.entityRepository = provider8;
        this.placeholderReplacer = provider9;
        this.cachedTimesUpdater = provider10;
        this.intervalScheduler = provider11;
        this.disposableContainer = provider12;
        this.glideDbInitializer = provider13;
        this.metadataRepository = provider14;
    }

    public static OfflineDataFactory create(yo.a<ServiceNowManager> provider, yo.a<OfflineDatabase> provider2, yo.a<Gson> provider3, yo.a<OfflineDocumentRepository> provider4, yo.a<AttachmentDownloader> provider5, yo.a<SyncStateManager> provider6, yo.a<OfflineCachePrefs> provider7, yo.a<OfflineEntityRepository> provider8, yo.a<PlaceholderReplacer> provider9, yo.a<CachedTimesUpdater> provider10, yo.a<CacheIntervalScheduler> provider11, yo.a<DisposableContainer> provider12, yo.a<LocalGlideDbInitializer> provider13, yo.a<MetadataRepository> provider14) {
        return new OfflineDataFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14);
    }

    /**
     * Parameter order mirrors the OfflinePayloadProcessor constructor. Keep create, the
     * constructor and this method aligned when adding a dependency, because binding is purely
     * positional.
     */
    public static OfflinePayloadProcessor provideInstance(ServiceNowManager manager, OfflineDatabase offlineDatabase, Gson gsonInstance, OfflineDocumentRepository documentRepo, AttachmentDownloader downloader, SyncStateManager stateManager, OfflineCachePrefs prefs, OfflineEntityRepository entityRepo, PlaceholderReplacer replacer, CachedTimesUpdater timesUpdater, CacheIntervalScheduler scheduler, DisposableContainer disposables, LocalGlideDbInitializer dbInitializer, MetadataRepository metadata) {
        return new OfflinePayloadProcessor(manager, offlineDatabase, gsonInstance, documentRepo, downloader, stateManager, prefs, entityRepo, replacer, timesUpdater, scheduler, disposables, dbInitializer, metadata);
    }

    @Override // yo.a
    public OfflinePayloadProcessor get() {
        // Every call resolves all 14 holders before construction. An exception from any get()
        // means no processor is built.
        return provideInstance(this.serviceNowManager.get(), this.database.get(), this.gson.get(), this.documentRepository.get(), this.attachmentDownloader.get(), this.syncStateManager.get(), this.cachePrefs.get(), this.entityRepository.get(), this.placeholderReplacer.get(), this.cachedTimesUpdater.get(), this.intervalScheduler.get(), this.disposableContainer.get(), this.glideDbInitializer.get(), this.metadataRepository.get());
    }
}
