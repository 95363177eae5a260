/*
 * Dagger factory that builds AddEnvironmentViewModel from its three constructor dependencies, then
 * injects the settings field. get asks every provider on each call, so each call returns a new
 * view model. create and newInstance are static entry points, for building the factory and for
 * building the view model directly.
 */
package app.environments;

import android.content.Context;

import com.zennetec.mobilesky.utils.AppPreferences;

import dagger.internal.Factory;

import app.content.EnvironmentManager;

import app.data2.SdkManager;

import javax.inject.Provider;

public final class AddEnvironmentViewModelFactory implements Factory<AddEnvironmentViewModel> {
  private final Provider<EnvironmentManager> environmentRepositoryProvider;

  private final Provider<SdkManager> preAuthRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> settingsProvider;

  public AddEnvironmentViewModelFactory(
      Provider<EnvironmentManager> environmentRepositoryProvider,
      Provider<SdkManager> preAuthRepositoryProvider, Provider<Context> contextProvider,
      Provider<AppPreferences> settingsProvider) {
    this.environmentRepositoryProvider = environmentRepositoryProvider;
    this.preAuthRepositoryProvider = preAuthRepositoryProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AddEnvironmentViewModel get() {
    AddEnvironmentViewModel instance = newInstance(environmentRepositoryProvider.get(), preAuthRepositoryProvider.get(), contextProvider.get());
    // Settings is not a constructor parameter, so it is set here before the instance is returned.
    // A view model built with newInstance alone has no settings until setSettings is called.
    AddEnvironmentViewModelInjector.setSettings(instance, settingsProvider.get());
    return instance;
  }

  public static AddEnvironmentViewModelFactory create(
      Provider<EnvironmentManager> environmentRepositoryProvider,
      Provider<SdkManager> preAuthRepositoryProvider, Provider<Context> contextProvider,
      Provider<AppPreferences> settingsProvider) {
    return new AddEnvironmentViewModelFactory(environmentRepositoryProvider, preAuthRepositoryProvider, contextProvider, settingsProvider);
  }

  public static AddEnvironmentViewModel newInstance(EnvironmentManager environmentRepository,
      SdkManager preAuthRepository, Context context) {
    return new AddEnvironmentViewModel(environmentRepository, preAuthRepository, context);
  }
}
