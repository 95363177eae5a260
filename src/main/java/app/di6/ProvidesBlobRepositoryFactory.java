package app.di6;

import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.BlobDatabase;

public final class ProvidesBlobRepositoryFactory implements mn.e<BlobCache> {
  private final AppModule2 module;

  private final yo.a<BlobDatabase> databaseProvider;

  public ProvidesBlobRepositoryFactory(AppModule2 module,
      yo.a<BlobDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static ProvidesBlobRepositoryFactory create(AppModule2 module,
      yo.a<BlobDatabase> databaseProvider) {
    return new ProvidesBlobRepositoryFactory(module, databaseProvider);
  }

  /**
   * The BlobCache wraps the given BlobDatabase via module.createBlobStoreImpl, and the result
   * passes through mn.j.f.
   */
  public static BlobCache provideBlobRepository(AppModule2 module, BlobDatabase databaseProvider) {
    return mn.j.f(module.createBlobStoreImpl(databaseProvider));
  }

  @Override
  public BlobCache get() {
    // The database is requested from its provider on each call; nothing is cached here.
    return provideBlobRepository(module, databaseProvider.get());
  }
}
