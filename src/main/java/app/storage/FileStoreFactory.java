package app.storage;

public final class FileStoreFactory implements mn.e<VaultCleaner> {
    private final yo.a<FileStore> storeProvider;

    public FileStoreFactory(yo.a<FileStore> provider) {
        this.storeProvider = provider;
    }

    public static FileStoreFactory create(yo.a<FileStore> provider) {
        return new FileStoreFactory(provider);
    }

    /**
     * Each call wraps the given FileStore in a new VaultCleaner, and no cleaner is reused.
     */
    public static VaultCleaner provideFileStore(FileStore fileStore) {
        return new VaultCleaner(fileStore);
    }

    @Override
    public VaultCleaner get() {
        return provideFileStore(storeProvider.get());
    }
}
