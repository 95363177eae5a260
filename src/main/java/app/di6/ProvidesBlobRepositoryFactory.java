/*
 * Yields a BlobCache that AppModule2.createBlobStore builds over a BlobDatabase taken from the
 * provider; the module and provider are fixed at construction.
 */
package app.di6;

import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.BlobDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesBlobRepositoryFactory implements Factory<BlobCache> {
  private final AppModule2 module;

  /**
   * Which of DatabaseModule's two BlobDatabase instances arrives here is decided by whoever builds
   * this factory, not by this class.
   */
  private final Provider<BlobDatabase> databaseProvider;

  public ProvidesBlobRepositoryFactory(AppModule2 module,
      Provider<BlobDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ProvidesBlobRepositoryFactory create(AppModule2 module,
      Provider<BlobDatabase> databaseProvider) {
    return new ProvidesBlobRepositoryFactory(module, databaseProvider);
  }

  /**
   * The BlobCache wraps the given BlobDatabase via module.createBlobStore, and the result
   * passes through Preconditions.f.
   */
  public static BlobCache provideBlobRepository(AppModule2 module, BlobDatabase databaseProvider) {
    return Preconditions.checkNotNullFromProvides(module.createBlobStore(databaseProvider));
  }

  /**
   * Each call resolves the database again and calls createBlobStore again; the factory holds no
   * cache.
   */
  @Override
  public BlobCache get() {
    return provideBlobRepository(module, databaseProvider.get());
  }
}
