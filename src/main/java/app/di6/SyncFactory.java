/*
 * Dagger factory whose product is an OfflineRepository, obtained by calling
 * AppModule2.getTaskRunner with an SdkManager.
 */
package app.di6;

import app.data2.SdkManager;
import app.offline3.OfflineRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for OfflineCacheManager. The SdkManager comes from the provider on each get()
 * call.
 */
public final class SyncFactory implements Factory<OfflineRepository> {
  private final AppModule2 component;

  private final Provider<SdkManager> provider;

  public SyncFactory(AppModule2 component, Provider<SdkManager> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public OfflineRepository get() {
    return provide(component, provider.get());
  }

  public static SyncFactory create(AppModule2 component,
      Provider<SdkManager> provider) {
    return new SyncFactory(component, provider);
  }

  public static OfflineRepository provide(AppModule2 instance, SdkManager manager) {
    // No checkNotNullFromProvides wraps this call, so whatever the module returns, including null,
    // passes straight to the caller. get() boxes nothing and checks nothing either.
    return instance.getTaskRunner(manager);
  }
}
