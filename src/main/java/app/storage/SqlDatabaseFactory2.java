package app.storage;

import com.zennetec.storage.SqlDatabase;

public final class SqlDatabaseFactory2 implements mn.e<SqlDatabase> {
    private final yo.a<String> nameProvider;
    private final yo.a<SqlOpener> openerProvider;
    /**
     * Despite its name, this supplies the StorageFlusher handed to SqlDatabase.
     */
    private final yo.a<StorageFlusher> handlerProvider;

    public SqlDatabaseFactory2(yo.a<String> nameProvider, yo.a<SqlOpener> openerProvider, yo.a<StorageFlusher> handlerProvider) {
        this.nameProvider = nameProvider;
        this.openerProvider = openerProvider;
        this.handlerProvider = handlerProvider;
    }

    public static SqlDatabaseFactory2 create(yo.a<String> nameProvider, yo.a<SqlOpener> openerProvider, yo.a<StorageFlusher> handlerProvider) {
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
