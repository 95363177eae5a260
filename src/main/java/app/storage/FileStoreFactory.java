/*
 * Dagger factory that wraps the FileStore from its provider in a new VaultCleaner on every get().
 * The static provideFileStore does the same for a FileStore the caller already holds.
 */
package app.storage;


import dagger.internal.Factory;
import javax.inject.Provider;
public final class FileStoreFactory implements Factory<VaultCleaner> {
    private final Provider<FileStore> storeProvider;

    public FileStoreFactory(Provider<FileStore> provider) {
        this.storeProvider = provider;
    }

    public static FileStoreFactory create(Provider<FileStore> provider) {
        return new FileStoreFactory(provider);
    }

    public static VaultCleaner provideFileStore(FileStore fileStore) {
        return new VaultCleaner(fileStore);
    }

    @Override
    public VaultCleaner get() {
        return provideFileStore(storeProvider.get());
    }
}
