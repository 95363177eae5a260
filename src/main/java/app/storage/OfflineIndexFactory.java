package app.storage;

public final class OfflineIndexFactory implements mn.e<StoragePreferencesFactory> {
    private final yo.a<EncryptedRoomFactory> indexProvider;

    public OfflineIndexFactory(yo.a<EncryptedRoomFactory> provider) {
        this.indexProvider = provider;
    }

    public static OfflineIndexFactory create(yo.a<EncryptedRoomFactory> provider) {
        return new OfflineIndexFactory(provider);
    }

    /**
     * Despite the index naming, this builds a new StoragePreferencesFactory from the
     * EncryptedRoomFactory on every call.
     */
    public static StoragePreferencesFactory provideIndex(EncryptedRoomFactory encryptedRoomFactory) {
        return new StoragePreferencesFactory(encryptedRoomFactory);
    }

    @Override
    public StoragePreferencesFactory get() {
        return provideIndex(indexProvider.get());
    }
}
