/*
 * Dagger factory for QueryRunner. get() asks its two providers for a SqlDatabase and a
 * CursorMapper and constructs a new QueryRunner from them.
 */
package app.storage;

import com.zennetec.storage.SqlDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<QueryRunner> {
    private final Provider<SqlDatabase> databaseProvider;
    private final Provider<CursorMapper> mapperProvider;

    public RepositoryFactory(Provider<SqlDatabase> databaseProvider, Provider<CursorMapper> mapperProvider) {
        this.databaseProvider = databaseProvider;
        this.mapperProvider = mapperProvider;
    }

    public static RepositoryFactory create(Provider<SqlDatabase> databaseProvider, Provider<CursorMapper> mapperProvider) {
        return new RepositoryFactory(databaseProvider, mapperProvider);
    }

    public static QueryRunner provideRepository(SqlDatabase database, CursorMapper cursorMapper) {
        return new QueryRunner(database, cursorMapper);
    }

    @Override
    public QueryRunner get() {
        // The database provider is called before the mapper provider, and each get() repeats both
        // calls. Any scoping of the database or the mapper therefore comes from those providers,
        // not from this class.
        return provideRepository(databaseProvider.get(), mapperProvider.get());
    }
}
