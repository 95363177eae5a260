/*
 * Supplies NetworkMonitor, obtained by AppModule2.getLocalizer for the SdkManager the provider
 * yields, with a null result rejected.
 */
package app.di6;

import app.data2.SdkManager;
import app.util.NetworkMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesRepositoryFactory implements Factory<NetworkMonitor> {
  private final AppModule2 module;

  /**
   * Resolved again at every get(); the factory holds only the provider.
   */
  private final Provider<SdkManager> provider;

  public ProvidesRepositoryFactory(AppModule2 module, Provider<SdkManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Static creator matching the two-argument constructor.
   */
  public static ProvidesRepositoryFactory create(AppModule2 module,
      Provider<SdkManager> provider) {
    return new ProvidesRepositoryFactory(module, provider);
  }

  /**
   * The NetworkMonitor is module.getLocalizer's result for the manager, passed through Preconditions.f
   * before return.
   */
  public static NetworkMonitor provideRepository(AppModule2 module,
      SdkManager provider) {
    return Preconditions.checkNotNullFromProvides(module.getLocalizer(provider));
  }

  /**
   * checkNotNullFromProvides turns a null from getLocalizer into a NullPointerException thrown
   * from this call.
   */
  @Override
  public NetworkMonitor get() {
    return provideRepository(module, provider.get());
  }
}
