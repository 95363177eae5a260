/*
 * Dagger factory producing a BlobCache. On each get() it pulls a BlobDatabase from its provider,
 * passes it to AppModule2.createBlobStore and rejects a null result with a NullPointerException.
 * This class caches nothing, so every get() calls the module again.
 */
package app.di6;

import com.zennetec.mobilesky.utils.BlobCache;
import com.zennetec.mobilesky.utils.BlobDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BlobStoreFactory implements Factory<BlobCache> {
  private final AppModule2 component;

  private final Provider<BlobDatabase> provider;

  public BlobStoreFactory(AppModule2 component, Provider<BlobDatabase> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public BlobCache get() {
    return provide(component, provider.get());
  }

  public static BlobStoreFactory create(AppModule2 component,
      Provider<BlobDatabase> provider) {
    return new BlobStoreFactory(component, provider);
  }

  public static BlobCache provide(AppModule2 instance, BlobDatabase database) {
    return Preconditions.checkNotNullFromProvides(instance.createBlobStore(database));
  }
}
