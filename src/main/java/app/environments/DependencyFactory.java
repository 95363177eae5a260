package app.environments;

import com.zennetec.mobilesky.utils.AppPreferences;

import app.content.EnvironmentManager;

import data.InstanceManager;

import mn.e;

import yo.a;

/**
 * Builds LoginViewModel from three providers that the factory holds for its whole lifetime.
 */
public final class DependencyFactory implements e<LoginViewModel> {
  private final a<EnvironmentManager> apiProvider;

  private final a<InstanceManager> repositoryProvider;

  private final a<AppPreferences> prefsProvider;

  public DependencyFactory( a<EnvironmentManager> apiProvider,
      a<InstanceManager> repositoryProvider,
      a<AppPreferences> prefsProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static DependencyFactory create(a<EnvironmentManager> apiProvider,
      a<InstanceManager> repositoryProvider,
      a<AppPreferences> prefsProvider) {
    return new DependencyFactory(apiProvider, repositoryProvider, prefsProvider);
  }

  public static LoginViewModel newInstance(EnvironmentManager api, InstanceManager repository,
      AppPreferences prefs) {
    return new LoginViewModel(api, repository, prefs);
  }

  @Override
  public LoginViewModel get() {
    // Every call constructs a fresh LoginViewModel. Arguments follow the constructor order: api,
    // repository, prefs.
    return newInstance(apiProvider.get(), repositoryProvider.get(), prefsProvider.get());
  }
}
