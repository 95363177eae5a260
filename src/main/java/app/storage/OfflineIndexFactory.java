/*
 * Dagger factory that builds a new StoragePreferencesFactory on each get(), around the
 * EncryptedRoomFactory taken from its provider.
 */
package app.storage;


import dagger.internal.Factory;
import javax.inject.Provider;
public final class OfflineIndexFactory implements Factory<StoragePreferencesFactory> {
    private final Provider<EncryptedRoomFactory> indexProvider;

    public OfflineIndexFactory(Provider<EncryptedRoomFactory> provider) {
        this.indexProvider = provider;
    }

    public static OfflineIndexFactory create(Provider<EncryptedRoomFactory> provider) {
        return new OfflineIndexFactory(provider);
    }

    public static StoragePreferencesFactory provideIndex(EncryptedRoomFactory encryptedRoomFactory) {
        // The provider's value goes straight into the constructor. No null check on the result is
        // needed, because new never yields null.
        return new StoragePreferencesFactory(encryptedRoomFactory);
    }

    @Override
    public StoragePreferencesFactory get() {
        return provideIndex(indexProvider.get());
    }
}
