/*
 * Supplies the EncryptedRoomFactory that DatabaseModule.provideDatabaseBuilder builds from an
 * SdkManager. BlobDatabaseFactory, BlobDatabaseSourceFactory and EnvironmentsDatabaseFactory each
 * pass this type to DatabaseModule to get their databases. Only the SdkManager provider is stored,
 * and a null builder makes checkNotNullFromProvides throw NullPointerException.
 */
package app.di6;

import app.data2.SdkManager;
import app.storage.EncryptedRoomFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseHolderFactory implements Factory<EncryptedRoomFactory> {
    private final Provider<SdkManager> provider;

    public DatabaseHolderFactory(Provider<SdkManager> provider) {
        this.provider = provider;
    }

    public static DatabaseHolderFactory create(Provider<SdkManager> provider) {
        return new DatabaseHolderFactory(provider);
    }

    public static EncryptedRoomFactory provideDatabaseHolder(
            SdkManager serviceNowManager) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.provideDatabaseBuilder(serviceNowManager));
    }

    @Override
    public EncryptedRoomFactory get() {
        // Each get() calls provideDatabaseBuilder again with a freshly resolved SdkManager.
        return provideDatabaseHolder(provider.get());
    }
}
