package app.storage;

import com.zennetec.storage.SqlDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SqlDatabaseFactory2 implements Factory<SqlDatabase> {
    private final Provider<String> nameProvider;
    private final Provider<SqlOpener> openerProvider;
    /**
     * Despite its name, this supplies the StorageFlusher handed to SqlDatabase.
     */
    private final Provider<StorageFlusher> handlerProvider;

    public SqlDatabaseFactory2(Provider<String> nameProvider, Provider<SqlOpener> openerProvider, Provider<StorageFlusher> handlerProvider) {
        this.nameProvider = nameProvider;
        this.openerProvider = openerProvider;
        this.handlerProvider = handlerProvider;
    }

    public static SqlDatabaseFactory2 create(Provider<String> nameProvider, Provider<SqlOpener> openerProvider, Provider<StorageFlusher> handlerProvider) {
        return new SqlDatabaseFactory2(nameProvider, openerProvider, handlerProvider);
    }

    /**
     * Name, opener and flusher go to the SqlDatabase constructor in that order, and a new database
     * object is built on every call.
     */
    public static SqlDatabase provideSqlDatabase(String str, SqlOpener sqlOpener, StorageFlusher flusher) {
        return new SqlDatabase(str, sqlOpener, flusher);
    }

    @Override
    public SqlDatabase get() {
        return provideSqlDatabase(nameProvider.get(), openerProvider.get(), handlerProvider.get());
    }
}
