package app.di6;

import app.data2.ServiceNowManager;
import app.storage.EncryptedRoomFactory;

/**
 * Builds the EncryptedRoomFactory through static DatabaseModule.provideDatabaseBuilder, so no
 * module instance is held.
 */
public final class DatabaseHolderFactory implements mn.e<EncryptedRoomFactory> {
    private final yo.a<ServiceNowManager> provider;

    public DatabaseHolderFactory(yo.a<ServiceNowManager> provider) {
        this.provider = provider;
    }

    public static DatabaseHolderFactory create(yo.a<ServiceNowManager> provider) {
        return new DatabaseHolderFactory(provider);
    }

    public static EncryptedRoomFactory provideDatabaseHolder(
            ServiceNowManager serviceNowManager) {
        return mn.j.f(DatabaseModule.provideDatabaseBuilder(serviceNowManager));
    }

    @Override
    public EncryptedRoomFactory get() {
        // Each get() calls provideDatabaseBuilder again with a freshly resolved ServiceNowManager.
        return provideDatabaseHolder(provider.get());
    }
}
