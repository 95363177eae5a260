package app.di6;

import app.storage.EncryptedRoomFactory;
import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;

/**
 * Provides an EnvironmentsDatabase from an EncryptedRoomFactory through static
 * DatabaseModule.provideEnvironmentsDatabase, so no module instance is held. Each get() calls it
 * again.
 */
public final class EnvironmentsDatabaseFactory implements mn.e<EnvironmentsDatabase> {
    private final yo.a<EncryptedRoomFactory> provider;

    public EnvironmentsDatabaseFactory(yo.a<EncryptedRoomFactory> provider) {
        this.provider = provider;
    }

    public static EnvironmentsDatabaseFactory create(yo.a<EncryptedRoomFactory> provider) {
        return new EnvironmentsDatabaseFactory(provider);
    }

    public static EnvironmentsDatabase provideEnvironmentsDatabase(
            EncryptedRoomFactory encryptedRoomFactory) {
        return mn.j.f(DatabaseModule.provideEnvironmentsDatabase(encryptedRoomFactory));
    }

    @Override
    public EnvironmentsDatabase get() {
        return provideEnvironmentsDatabase(provider.get());
    }
}
