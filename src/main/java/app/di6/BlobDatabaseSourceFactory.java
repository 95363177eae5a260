/*
 * Supplies a BlobDatabase from DatabaseModule.provideParcelsDatabase, where BlobDatabaseFactory
 * uses provideBundlesDatabase for the same type. get() resolves an EncryptedRoomFactory and passes
 * it to the static method. Nothing is kept between calls, and a null database makes
 * checkNotNullFromProvides throw NullPointerException.
 */
package app.di6;

import app.storage.EncryptedRoomFactory;
import com.zennetec.mobilesky.utils.BlobDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BlobDatabaseSourceFactory implements Factory<BlobDatabase> {
    private final Provider<EncryptedRoomFactory> provider;

    public BlobDatabaseSourceFactory(Provider<EncryptedRoomFactory> provider) {
        this.provider = provider;
    }

    public static BlobDatabaseSourceFactory create(Provider<EncryptedRoomFactory> provider) {
        return new BlobDatabaseSourceFactory(provider);
    }

    public static BlobDatabase provideBlobDatabaseSource(
            EncryptedRoomFactory encryptedRoomFactory) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.provideParcelsDatabase(encryptedRoomFactory));
    }

    @Override
    public BlobDatabase get() {
        return provideBlobDatabaseSource(provider.get());
    }
}
