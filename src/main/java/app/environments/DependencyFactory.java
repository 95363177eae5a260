/*
 * Dagger factory that builds a LoginViewModel from an EnvironmentManager, an SdkManager and
 * AppPreferences. Each get() call reads all three providers and passes the values, in that order,
 * to newInstance, which calls the constructor. create only wraps the providers in a new factory.
 */
package app.environments;

import com.zennetec.mobilesky.utils.AppPreferences;

import app.content.EnvironmentManager;

import app.data2.SdkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DependencyFactory implements Factory<LoginViewModel> {
  private final Provider<EnvironmentManager> apiProvider;

  private final Provider<SdkManager> repositoryProvider;

  private final Provider<AppPreferences> prefsProvider;

  public DependencyFactory( Provider<EnvironmentManager> apiProvider,
      Provider<SdkManager> repositoryProvider,
      Provider<AppPreferences> prefsProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static DependencyFactory create(Provider<EnvironmentManager> apiProvider,
      Provider<SdkManager> repositoryProvider,
      Provider<AppPreferences> prefsProvider) {
    return new DependencyFactory(apiProvider, repositoryProvider, prefsProvider);
  }

  public static LoginViewModel newInstance(EnvironmentManager api, SdkManager repository,
      AppPreferences prefs) {
    return new LoginViewModel(api, repository, prefs);
  }

  /**
   * A new LoginViewModel is built on every call.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(apiProvider.get(), repositoryProvider.get(), prefsProvider.get());
  }
}
