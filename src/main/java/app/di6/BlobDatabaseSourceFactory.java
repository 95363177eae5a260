package app.di6;

import app.storage.EncryptedRoomFactory;
import com.zennetec.mobilesky.utils.BlobDatabase;

/**
 * Provides the same BlobDatabase type as BlobDatabaseFactory, but built by provideParcelsDatabase.
 * Swapping the two factories swaps which database consumers receive.
 */
public final class BlobDatabaseSourceFactory implements mn.e<BlobDatabase> {
    private final yo.a<EncryptedRoomFactory> provider;

    public BlobDatabaseSourceFactory(yo.a<EncryptedRoomFactory> provider) {
        this.provider = provider;
    }

    public static BlobDatabaseSourceFactory create(yo.a<EncryptedRoomFactory> provider) {
        return new BlobDatabaseSourceFactory(provider);
    }

    public static BlobDatabase provideBlobDatabaseSource(
            EncryptedRoomFactory encryptedRoomFactory) {
        return mn.j.f(DatabaseModule.provideParcelsDatabase(encryptedRoomFactory));
    }

    @Override
    public BlobDatabase get() {
        return provideBlobDatabaseSource(provider.get());
    }
}
