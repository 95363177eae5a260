package app.di6;

import android.content.Context;

public final class ProvidesFeatureFlagFactory implements mn.e<Boolean> {
  private final AppModule2 module;

  private final yo.a<Context> provider;

  /**
   * There is no static create method, so callers use this constructor.
   */
  public ProvidesFeatureFlagFactory(AppModule2 module, yo.a<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Boolean get() {
    return provideFeatureFlag(module, provider.get());
  }

  /**
   * Value of module.isPlayServicesEnabled for the context, passed through mn.j.f.
   */
  public static Boolean provideFeatureFlag(AppModule2 module, Context provider) {
    return mn.j.f(module.isPlayServicesEnabled(provider));
  }
}
