package app.offline3;

import app.scripts.SharedScriptLoader;

/**
 * Each get() builds a new OfflineDocumentRepository over the current DAO and SharedScriptLoader;
 * no instance is cached here.
 */
public final class OfflineDocumentRepositoryFactory implements mn.e<OfflineDocumentRepository> {
    private final yo.a<com.zennetec.sdk.offline.db.OfflineDao> database;

    private final yo.a<SharedScriptLoader> documentSource;

    public OfflineDocumentRepositoryFactory(yo.a<com.zennetec.sdk.offline.db.OfflineDao> provider, yo.a<SharedScriptLoader> provider2) {
        this.database = provider;
        this.documentSource = provider2;
    }

    public static OfflineDocumentRepositoryFactory create(yo.a<com.zennetec.sdk.offline.db.OfflineDao> provider, yo.a<SharedScriptLoader> provider2) {
        return new OfflineDocumentRepositoryFactory(provider, provider2);
    }

    /**
     * Static path for callers that already hold a resolved DAO and loader.
     */
    public static OfflineDocumentRepository provideInstance(com.zennetec.sdk.offline.db.OfflineDao offlineDao, SharedScriptLoader scriptLoader) {
        return new OfflineDocumentRepository(offlineDao, scriptLoader);
    }

    @Override // yo.a
    public OfflineDocumentRepository get() {
        return provideInstance(this.database.get(), this.documentSource.get());
    }
}
