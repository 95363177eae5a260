/*
 * Gives DocumentStoreBridge only the database's offlineDao(), not the OfflineDatabase itself, so
 * the bridge works through that DAO alone.
 */
package app.scripts;

import com.zennetec.sdk.offline.db.OfflineDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new DocumentStoreBridge on every get(), obtaining the OfflineDatabase from its Provider at
 * that moment.
 */
public final class OfflineScriptCacheFactory implements Factory<DocumentStoreBridge> {
    private final Provider<OfflineDatabase> databaseProvider;

    public OfflineScriptCacheFactory(Provider<OfflineDatabase> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    public static OfflineScriptCacheFactory create(Provider<OfflineDatabase> databaseProvider) {
        return new OfflineScriptCacheFactory(databaseProvider);
    }

    public static DocumentStoreBridge newInstance(OfflineDatabase database) {
        // offlineDao() is called at once, so a null database throws NullPointerException here
        // instead of inside the bridge.
        return new DocumentStoreBridge(database.offlineDao());
    }

    @Override
    public DocumentStoreBridge get() {
        return newInstance(databaseProvider.get());
    }
}
