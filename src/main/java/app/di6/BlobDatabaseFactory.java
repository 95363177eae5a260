package app.di6;

import app.storage.EncryptedRoomFactory;
import com.zennetec.mobilesky.utils.BlobDatabase;

/**
 * Provides a BlobDatabase via DatabaseModule.provideBundlesDatabase. BlobDatabaseSourceFactory
 * yields the same type from provideParcelsDatabase instead.
 */
public final class BlobDatabaseFactory implements mn.e<BlobDatabase> {
    private final yo.a<EncryptedRoomFactory> provider;

    public BlobDatabaseFactory(yo.a<EncryptedRoomFactory> provider) {
        this.provider = provider;
    }

    public static BlobDatabaseFactory create(yo.a<EncryptedRoomFactory> provider) {
        return new BlobDatabaseFactory(provider);
    }

    /**
     * Static and module-free; the EncryptedRoomFactory is its only input.
     */
    public static BlobDatabase provideBlobDatabase(
            EncryptedRoomFactory encryptedRoomFactory) {
        return mn.j.f(DatabaseModule.provideBundlesDatabase(encryptedRoomFactory));
    }

    @Override
    public BlobDatabase get() {
        return provideBlobDatabase(provider.get());
    }
}
