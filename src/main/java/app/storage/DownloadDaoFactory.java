/*
 * Dagger factory for a StorageFlusher. get() takes a SqlCipherLibLoader from its provider and
 * passes it to the held DatabaseModule's provideInitializer, then returns that method's result.
 */
package app.storage;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class DownloadDaoFactory implements Factory<StorageFlusher> {
    private final DatabaseModule module;
    private final Provider<SqlCipherLibLoader> storeProvider;

    public DownloadDaoFactory(DatabaseModule module, Provider<SqlCipherLibLoader> provider) {
        this.module = module;
        this.storeProvider = provider;
    }

    public static DownloadDaoFactory create(DatabaseModule module, Provider<SqlCipherLibLoader> provider) {
        return new DownloadDaoFactory(module, provider);
    }

    public static StorageFlusher provideDao(DatabaseModule module, SqlCipherLibLoader repository) {
        // checkNotNullFromProvides turns a null from provideInitializer into a
        // NullPointerException instead of returning it.
        return Preconditions.checkNotNullFromProvides(module.provideInitializer(repository));
    }

    @Override
    public StorageFlusher get() {
        return provideDao(module, storeProvider.get());
    }
}
