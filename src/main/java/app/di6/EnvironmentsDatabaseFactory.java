/*
 * Supplies an EnvironmentsDatabase from DatabaseModule.provideEnvironmentsDatabase, given the
 * EncryptedRoomFactory that its provider resolves. It follows the same pattern as the blob
 * database factories: the instance only stores the provider, and get() forwards to the static
 * method. There, checkNotNullFromProvides turns a null database into a NullPointerException at the
 * point of request.
 */
package app.di6;

import app.storage.EncryptedRoomFactory;
import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EnvironmentsDatabaseFactory implements Factory<EnvironmentsDatabase> {
    private final Provider<EncryptedRoomFactory> provider;

    public EnvironmentsDatabaseFactory(Provider<EncryptedRoomFactory> provider) {
        this.provider = provider;
    }

    public static EnvironmentsDatabaseFactory create(Provider<EncryptedRoomFactory> provider) {
        return new EnvironmentsDatabaseFactory(provider);
    }

    public static EnvironmentsDatabase provideEnvironmentsDatabase(
            EncryptedRoomFactory encryptedRoomFactory) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.provideEnvironmentsDatabase(encryptedRoomFactory));
    }

    @Override
    public EnvironmentsDatabase get() {
        return provideEnvironmentsDatabase(provider.get());
    }
}
