package app.di6;

import app.data2.ServiceNowManager;
import app.storage.EncryptedRoomFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the EncryptedRoomFactory through static DatabaseModule.provideDatabaseBuilder, so no
 * module instance is held.
 */
public final class DatabaseHolderFactory implements Factory<EncryptedRoomFactory> {
    private final Provider<ServiceNowManager> provider;

    public DatabaseHolderFactory(Provider<ServiceNowManager> provider) {
        this.provider = provider;
    }

    public static DatabaseHolderFactory create(Provider<ServiceNowManager> provider) {
        return new DatabaseHolderFactory(provider);
    }

    public static EncryptedRoomFactory provideDatabaseHolder(
            ServiceNowManager serviceNowManager) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.provideDatabaseBuilder(serviceNowManager));
    }

    @Override
    public EncryptedRoomFactory get() {
        // Each get() calls provideDatabaseBuilder again with a freshly resolved ServiceNowManager.
        return provideDatabaseHolder(provider.get());
    }
}
