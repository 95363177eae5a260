package app.di6;

import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.ParcelableCache;

public final class ProvidesBlobStoreFactory implements mn.e<ParcelableCache> {
  private final AppModule2 module;

  private final yo.a<BlobCache> provider;

  public ProvidesBlobStoreFactory(AppModule2 module, yo.a<BlobCache> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesBlobStoreFactory create(AppModule2 module,
      yo.a<BlobCache> provider) {
    return new ProvidesBlobStoreFactory(module, provider);
  }

  /**
   * The ParcelableCache is built by module.createPrefsWrapper around the BlobCache, then passed
   * through mn.j.f.
   */
  public static ParcelableCache provideBlobStore(AppModule2 module, BlobCache provider) {
    return mn.j.f(module.createPrefsWrapper(provider));
  }

  @Override
  public ParcelableCache get() {
    // The BlobCache is requested from its provider on each call.
    return provideBlobStore(module, provider.get());
  }
}
