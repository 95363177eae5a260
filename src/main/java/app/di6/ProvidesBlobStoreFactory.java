/*
 * Produces a ParcelableCache layered over a BlobCache: the provider supplies the cache, and
 * AppModule2.createPrefsWrapper builds the wrapper, which is checked for null.
 */
package app.di6;

import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.ParcelableCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesBlobStoreFactory implements Factory<ParcelableCache> {
  private final AppModule2 module;

  /**
   * Resolved on each get(); the BlobCache it returns is what the wrapper sits over.
   */
  private final Provider<BlobCache> provider;

  public ProvidesBlobStoreFactory(AppModule2 module, Provider<BlobCache> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesBlobStoreFactory create(AppModule2 module,
      Provider<BlobCache> provider) {
    return new ProvidesBlobStoreFactory(module, provider);
  }

  /**
   * The ParcelableCache is built by module.createPrefsWrapper around the BlobCache, then passed
   * through Preconditions.f.
   */
  public static ParcelableCache provideBlobStore(AppModule2 module, BlobCache provider) {
    return Preconditions.checkNotNullFromProvides(module.createPrefsWrapper(provider));
  }

  /**
   * Nothing is cached here: every call invokes createPrefsWrapper again over a newly resolved
   * BlobCache.
   */
  @Override
  public ParcelableCache get() {
    return provideBlobStore(module, provider.get());
  }
}
