/*
 * Provides the demo EnvironmentModel by resolving Resources on each get and calling the static
 * AppModule2.createDemoEnvironment, so it holds no module instance. The result is not
 * null-checked, so app types without a demo environment inject null.
 */
package app.di6;

import android.content.res.Resources;

import com.zennetec.sdk.auth.environments.EnvironmentModel;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class EnvironmentModelFactory implements Factory<EnvironmentModel> {
  private final Provider<Resources> resourcesProvider;

  public EnvironmentModelFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static EnvironmentModelFactory create(Provider<Resources> resourcesProvider) {
    return new EnvironmentModelFactory(resourcesProvider);
  }

  public static EnvironmentModel provideEnvironmentModel(Resources resources) {
    return AppModule2.createDemoEnvironment(resources);
  }

  @Override
  public EnvironmentModel get() {
    return provideEnvironmentModel(resourcesProvider.get());
  }
}
