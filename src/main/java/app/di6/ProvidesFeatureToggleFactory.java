package app.di6;

import app.data2.ServiceNowManager;

/**
 * There is no create method. get() must box the primitive result.
 */
public final class ProvidesFeatureToggleFactory implements mn.e<Boolean> {
  private final AppModule2 module;

  private final yo.a<ServiceNowManager> provider;

  public ProvidesFeatureToggleFactory(AppModule2 module, yo.a<ServiceNowManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Boolean get() {
    return provideFeatureToggle(module, provider.get());
  }

  /**
   * Returns a primitive boolean from module.isLoggedIn. get() autoboxes it to Boolean and skips
   * mn.j.f.
   */
  public static boolean provideFeatureToggle(AppModule2 module, ServiceNowManager provider) {
    return module.isLoggedIn(provider);
  }
}
