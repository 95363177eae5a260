/*
 * Supplies a SqlDatabase to Dagger. get resolves a key string, a SqlOpener and a StorageFlusher
 * from its providers and passes them to provideSqlDatabase, which calls the SqlDatabase
 * constructor directly.
 */
package app.storage;

import com.zennetec.storage.SqlDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SqlDatabase_Factory implements Factory<SqlDatabase> {
    private final Provider<String> keyProvider;
    private final Provider<SqlOpener> openerProvider;
    private final Provider<StorageFlusher> flusherProvider;

    public SqlDatabase_Factory(Provider<String> keyProvider, Provider<SqlOpener> openerProvider, Provider<StorageFlusher> flusherProvider) {
        this.keyProvider = keyProvider;
        this.openerProvider = openerProvider;
        this.flusherProvider = flusherProvider;
    }

    /**
     * create only stores the providers; none of them is resolved until get.
     */
    public static SqlDatabase_Factory create(Provider<String> keyProvider, Provider<SqlOpener> openerProvider, Provider<StorageFlusher> flusherProvider) {
        return new SqlDatabase_Factory(keyProvider, openerProvider, flusherProvider);
    }

    /**
     * Key, opener and flusher go to the SqlDatabase constructor in that order, and a new database
     * object is built on every call.
     */
    public static SqlDatabase provideSqlDatabase(String key, SqlOpener sqlOpener, StorageFlusher flusher) {
        return new SqlDatabase(key, sqlOpener, flusher);
    }

    @Override
    public SqlDatabase get() {
        // Arguments are evaluated left to right, so the key provider is asked first, then the
        // opener, then the flusher.
        return provideSqlDatabase(keyProvider.get(), openerProvider.get(), flusherProvider.get());
    }
}
