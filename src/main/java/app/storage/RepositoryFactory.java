package app.storage;

import com.zennetec.storage.SqlDatabase;

public final class RepositoryFactory implements mn.e<QueryRunner> {
    private final yo.a<SqlDatabase> databaseProvider;
    private final yo.a<CursorMapper> mapperProvider;

    public RepositoryFactory(yo.a<SqlDatabase> databaseProvider, yo.a<CursorMapper> mapperProvider) {
        this.databaseProvider = databaseProvider;
        this.mapperProvider = mapperProvider;
    }

    public static RepositoryFactory create(yo.a<SqlDatabase> databaseProvider, yo.a<CursorMapper> mapperProvider) {
        return new RepositoryFactory(databaseProvider, mapperProvider);
    }

    /**
     * Each call builds a new QueryRunner around the supplied database and cursor mapper, and get()
     * resolves both providers every time.
     */
    public static QueryRunner provideRepository(SqlDatabase database, CursorMapper cursorMapper) {
        return new QueryRunner(database, cursorMapper);
    }

    @Override
    public QueryRunner get() {
        return provideRepository(databaseProvider.get(), mapperProvider.get());
    }
}
