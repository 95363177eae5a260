/*
 * Dagger factory that builds a new OfflineDocumentRepository from the offline DAO and
 * SharedScriptLoader each time get() is called, resolving both Providers at that moment.
 */
package app.offline3;

import app.scripts.SharedScriptLoader;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineDocumentRepositoryFactory implements Factory<OfflineDocumentRepository> {
    private final Provider<com.zennetec.sdk.offline.db.OfflineDao> database;

    private final Provider<SharedScriptLoader> documentSource;

    public OfflineDocumentRepositoryFactory(Provider<com.zennetec.sdk.offline.db.OfflineDao> provider, Provider<SharedScriptLoader> provider2) {
        this.database = provider;
        this.documentSource = provider2;
    }

    public static OfflineDocumentRepositoryFactory create(Provider<com.zennetec.sdk.offline.db.OfflineDao> provider, Provider<SharedScriptLoader> provider2) {
        return new OfflineDocumentRepositoryFactory(provider, provider2);
    }

    /**
     * Static path taking the same arguments, in the same order, as the repository constructor, so
     * a repository can be built directly from concrete dependencies.
     */
    public static OfflineDocumentRepository provideInstance(com.zennetec.sdk.offline.db.OfflineDao offlineDao, SharedScriptLoader scriptLoader) {
        return new OfflineDocumentRepository(offlineDao, scriptLoader);
    }

    @Override // Provider
    public OfflineDocumentRepository get() {
        return provideInstance(this.database.get(), this.documentSource.get());
    }
}
