/*
 * Supplies a DisplayOrientationProvider that ApplicationModule.providesOrientationManager builds
 * from an android Configuration. get() resolves the Configuration from its provider on each call
 * and passes it to the static providesOrientationManager, so the result reflects whatever
 * Configuration the provider returns at that moment.
 */
package com.zennetec.nowchat.di;

import android.content.res.Configuration;
import com.zennetec.nowchat.utilities.display.DisplayOrientationProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides DisplayOrientationProvider through ApplicationModule.providesOrientationManager.
 */
public final class ApplicationModule_ProvidesOrientationManagerFactory implements Factory<DisplayOrientationProvider> {
  private final Provider<Configuration> configurationProvider;

  public ApplicationModule_ProvidesOrientationManagerFactory(Provider<Configuration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public DisplayOrientationProvider get() {
    return providesOrientationManager(configurationProvider.get());
  }

  public static ApplicationModule_ProvidesOrientationManagerFactory create(Provider<Configuration> configurationProvider) {
    return new ApplicationModule_ProvidesOrientationManagerFactory(configurationProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module yields null, so no null
   * DisplayOrientationProvider reaches a caller.
   */
  public static DisplayOrientationProvider providesOrientationManager(Configuration configuration) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.providesOrientationManager(configuration));
  }
}
