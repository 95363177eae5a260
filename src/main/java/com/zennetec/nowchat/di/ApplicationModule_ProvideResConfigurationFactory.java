/*
 * Derives an android Configuration from Resources through
 * ApplicationModule.provideResConfiguration. get() asks the Resources provider first, on every
 * call, then hands the result to the static provideResConfiguration, which callers already holding
 * Resources may use directly.
 */
package com.zennetec.nowchat.di;

import android.content.res.Configuration;
import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides Configuration through ApplicationModule.provideResConfiguration.
 */
public final class ApplicationModule_ProvideResConfigurationFactory implements Factory<Configuration> {
  private final Provider<Resources> resourcesProvider;

  public ApplicationModule_ProvideResConfigurationFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Configuration get() {
    return provideResConfiguration(resourcesProvider.get());
  }

  public static ApplicationModule_ProvideResConfigurationFactory create(Provider<Resources> resourcesProvider) {
    return new ApplicationModule_ProvideResConfigurationFactory(resourcesProvider);
  }

  /**
   * A null Configuration from the module fails here with a NullPointerException rather than being
   * injected.
   */
  public static Configuration provideResConfiguration(Resources resources) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.provideResConfiguration(resources));
  }
}
