package app.storage;

public final class DownloadDaoFactory implements mn.e<StorageFlusher> {
    private final DatabaseModule module;
    private final yo.a<SqlCipherLibLoader> storeProvider;

    public DownloadDaoFactory(DatabaseModule module, yo.a<SqlCipherLibLoader> provider) {
        this.module = module;
        this.storeProvider = provider;
    }

    public static DownloadDaoFactory create(DatabaseModule module, yo.a<SqlCipherLibLoader> provider) {
        return new DownloadDaoFactory(module, provider);
    }

    /**
     * The module builds the flusher from the given loader, and get() pulls a fresh loader from the
     * provider on every call.
     */
    public static StorageFlusher provideDao(DatabaseModule module, SqlCipherLibLoader repository) {
        return mn.j.f(module.provideInitializer(repository));
    }

    @Override
    public StorageFlusher get() {
        return provideDao(module, storeProvider.get());
    }
}
