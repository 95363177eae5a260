/*
 * Supplies a BlobDatabase from DatabaseModule.provideBundlesDatabase, given the
 * EncryptedRoomFactory that its provider resolves on each get(). BlobDatabaseSourceFactory builds
 * the same type through provideParcelsDatabase instead. A null result raises NullPointerException
 * through checkNotNullFromProvides.
 */
package app.di6;

import app.storage.EncryptedRoomFactory;
import com.zennetec.mobilesky.utils.BlobDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BlobDatabaseFactory implements Factory<BlobDatabase> {
    private final Provider<EncryptedRoomFactory> provider;

    public BlobDatabaseFactory(Provider<EncryptedRoomFactory> provider) {
        this.provider = provider;
    }

    public static BlobDatabaseFactory create(Provider<EncryptedRoomFactory> provider) {
        return new BlobDatabaseFactory(provider);
    }

    public static BlobDatabase provideBlobDatabase(
            EncryptedRoomFactory encryptedRoomFactory) {
        return Preconditions.checkNotNullFromProvides(DatabaseModule.provideBundlesDatabase(encryptedRoomFactory));
    }

    @Override
    public BlobDatabase get() {
        return provideBlobDatabase(provider.get());
    }
}
