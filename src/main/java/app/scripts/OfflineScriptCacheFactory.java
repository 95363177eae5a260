package app.scripts;

import com.zennetec.sdk.offline.db.OfflineDatabase;

/**
 * Builds a new DocumentStoreBridge on every get(), obtaining the OfflineDatabase from its yo.a at
 * that moment.
 */
public final class OfflineScriptCacheFactory implements mn.e<DocumentStoreBridge> {
    private final yo.a<OfflineDatabase> databaseProvider;

    public OfflineScriptCacheFactory(yo.a<OfflineDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static OfflineScriptCacheFactory create(yo.a<OfflineDatabase> databaseProvider) {
        return new OfflineScriptCacheFactory(databaseProvider);
    }

    public static DocumentStoreBridge newInstance(OfflineDatabase database) {
        return new DocumentStoreBridge(database);
    }

    @Override
    public DocumentStoreBridge get() {
        return newInstance(databaseProvider.get());
    }
}
