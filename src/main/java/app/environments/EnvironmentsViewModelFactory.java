/*
 * Dagger factory that builds a new EnvironmentsViewModel from the current EnvironmentManager on
 * every get call. create wraps a provider, and newInstance builds a view model directly.
 */
package app.environments;

import app.content.EnvironmentManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvironmentsViewModelFactory implements Factory<EnvironmentsViewModel> {
  private final Provider<EnvironmentManager> repositoryProvider;

  public EnvironmentsViewModelFactory(Provider<EnvironmentManager> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EnvironmentsViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static EnvironmentsViewModelFactory create(
      Provider<EnvironmentManager> repositoryProvider) {
    return new EnvironmentsViewModelFactory(repositoryProvider);
  }

  public static EnvironmentsViewModel newInstance(EnvironmentManager repository) {
    return new EnvironmentsViewModel(repository);
  }
}
