package app.di6;

import app.data2.ServiceNowManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * There is no create method. get() must box the primitive result.
 */
public final class ProvidesFeatureToggleFactory implements Factory<Boolean> {
  private final AppModule2 module;

  private final Provider<ServiceNowManager> provider;

  public ProvidesFeatureToggleFactory(AppModule2 module, Provider<ServiceNowManager> provider) {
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
  public static boolean provideFeatureToggle(AppModule2 module, ServiceNowManager provider) {
    return module.isLoggedIn(provider);
  }
}
