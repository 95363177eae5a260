/*
 * Dagger factory for OfflinePayloadProcessor. Each get() call resolves all fourteen Providers,
 * from the SDK manager and offline database through the cache, document, entity, placeholder and
 * metadata helpers, and passes them by position to provideInstance, which constructs a new
 * processor. Every dependency is resolved before construction, so the processor receives concrete
 * instances and looks none of them up lazily.
 */
package app.offline3;

import com.google.gson.Gson;
import com.zennetec.sdk.offline.db.OfflineDatabase;

import app.data2.SdkManager;
import app.offline.LocalGlideDbInitializer;

import metadata.MetadataRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineDataFactory implements Factory<OfflinePayloadProcessor> {
    private final Provider<SdkManager> serviceNowManager;

    private final Provider<OfflineDatabase> database;

    private final Provider<Gson> gson;

    private final Provider<OfflineDocumentRepository> documentRepository;

    private final Provider<AttachmentDownloader> attachmentDownloader;

    private final Provider<SyncStateManager> syncStateManager;

    private final Provider<OfflineCachePrefs> cachePrefs;

    private final Provider<OfflineEntityRepository> entityRepository;

    private final Provider<PlaceholderReplacer> placeholderReplacer;

    private final Provider<CachedTimesUpdater> cachedTimesUpdater;

    /**
     * Gives the processor the same scheduler type that CacheExpiryManager uses for warning
     * intervals.
     */
    private final Provider<CacheIntervalScheduler> intervalScheduler;

    private final Provider<DisposableContainer> disposableContainer;

    private final Provider<LocalGlideDbInitializer> glideDbInitializer;

    private final Provider<MetadataRepository> metadataRepository;

    /**
     * Arguments bind by position: provider goes to serviceNowManager, provider2 to database, and
     * so on through provider14 to metadataRepository. create, provideInstance and get() use the
     * same order, so a new dependency must go in at the same position in all four signatures.
     */
    public OfflineDataFactory(Provider<SdkManager> provider, Provider<OfflineDatabase> provider2, Provider<Gson> provider3, Provider<OfflineDocumentRepository> provider4, Provider<AttachmentDownloader> provider5, Provider<SyncStateManager> provider6, Provider<OfflineCachePrefs> provider7, Provider<OfflineEntityRepository> provider8, Provider<PlaceholderReplacer> provider9, Provider<CachedTimesUpdater> provider10, Provider<CacheIntervalScheduler> provider11, Provider<DisposableContainer> provider12, Provider<LocalGlideDbInitializer> provider13, Provider<MetadataRepository> provider14) {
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

    public static OfflineDataFactory create(Provider<SdkManager> provider, Provider<OfflineDatabase> provider2, Provider<Gson> provider3, Provider<OfflineDocumentRepository> provider4, Provider<AttachmentDownloader> provider5, Provider<SyncStateManager> provider6, Provider<OfflineCachePrefs> provider7, Provider<OfflineEntityRepository> provider8, Provider<PlaceholderReplacer> provider9, Provider<CachedTimesUpdater> provider10, Provider<CacheIntervalScheduler> provider11, Provider<DisposableContainer> provider12, Provider<LocalGlideDbInitializer> provider13, Provider<MetadataRepository> provider14) {
        return new OfflineDataFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14);
    }

    /**
     * Static path that builds a new processor on every call; values are forwarded by position, so
     * this parameter order must match the OfflinePayloadProcessor constructor.
     */
    public static OfflinePayloadProcessor provideInstance(SdkManager manager, OfflineDatabase offlineDatabase, Gson gsonInstance, OfflineDocumentRepository documentRepo, AttachmentDownloader downloader, SyncStateManager stateManager, OfflineCachePrefs prefs, OfflineEntityRepository entityRepo, PlaceholderReplacer replacer, CachedTimesUpdater timesUpdater, CacheIntervalScheduler scheduler, DisposableContainer disposables, LocalGlideDbInitializer dbInitializer, MetadataRepository metadata) {
        return new OfflinePayloadProcessor(manager, offlineDatabase, gsonInstance, documentRepo, downloader, stateManager, prefs, entityRepo, replacer, timesUpdater, scheduler, disposables, dbInitializer, metadata);
    }

    @Override // Provider
    public OfflinePayloadProcessor get() {
        // Each Provider's get() is called here in field order, so any provider that builds objects
        // does so again on every call of this method.
        return provideInstance(this.serviceNowManager.get(), this.database.get(), this.gson.get(), this.documentRepository.get(), this.attachmentDownloader.get(), this.syncStateManager.get(), this.cachePrefs.get(), this.entityRepository.get(), this.placeholderReplacer.get(), this.cachedTimesUpdater.get(), this.intervalScheduler.get(), this.disposableContainer.get(), this.glideDbInitializer.get(), this.metadataRepository.get());
    }
}
