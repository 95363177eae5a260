/*
 * Dagger factory that asks AppModule2.getUploadQueue for a CacheExpiryManager, passing it an
 * SdkManager.
 */
package app.di6;

import app.data2.SdkManager;
import app.offline3.CacheExpiryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for CacheExpiryManager. The SdkManager is resolved on each get() call.
 */
public final class WorkerFactory implements Factory<CacheExpiryManager> {
  private final AppModule2 component;

  private final Provider<SdkManager> provider;

  public WorkerFactory(AppModule2 component, Provider<SdkManager> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public CacheExpiryManager get() {
    return provide(component, provider.get());
  }

  public static WorkerFactory create(AppModule2 component,
      Provider<SdkManager> provider) {
    return new WorkerFactory(component, provider);
  }

  public static CacheExpiryManager provide(AppModule2 instance, SdkManager manager) {
    // Returned without checkNotNullFromProvides, so a null from the module reaches the injection
    // site unchanged; get() adds no check either.
    return instance.getUploadQueue(manager);
  }
}
