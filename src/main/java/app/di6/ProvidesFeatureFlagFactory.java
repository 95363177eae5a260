/*
 * Exposes a Boolean computed by AppModule2.isPlayServicesEnabled for the Context its provider
 * gives, evaluated again on every get().
 */
package app.di6;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidesFeatureFlagFactory implements Factory<Boolean> {
  private final AppModule2 module;

  /**
   * The only dependency besides the module; no create method is defined, so this factory is built
   * with its constructor.
   */
  private final Provider<Context> provider;

  public ProvidesFeatureFlagFactory(AppModule2 module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Boolean get() {
    return provideFeatureFlag(module, provider.get());
  }

  /**
   * Value of module.isPlayServicesEnabled for the context, passed through Preconditions.f.
   */
  public static Boolean provideFeatureFlag(AppModule2 module, Context provider) {
    return Preconditions.checkNotNullFromProvides(module.isPlayServicesEnabled(provider));
  }
}
