/*
 * Exposes a Boolean taken from AppModule2.isLoggedIn for the current SdkManager, recomputed at
 * every get(), so nothing pins it to the first answer.
 */
package app.di6;

import app.data2.SdkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesFeatureToggleFactory implements Factory<Boolean> {
  private final AppModule2 module;

  private final Provider<SdkManager> provider;

  /**
   * No static create exists here, so this constructor is the only way to build the factory.
   */
  public ProvidesFeatureToggleFactory(AppModule2 module, Provider<SdkManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Boolean get() {
    return provideFeatureToggle(module, provider.get());
  }

  /**
   * Returns a primitive boolean from module.isLoggedIn. get() autoboxes it to Boolean and skips
   * Preconditions.f.
   */
  public static boolean provideFeatureToggle(AppModule2 module, SdkManager provider) {
    return module.isLoggedIn(provider);
  }
}
