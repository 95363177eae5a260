/*
 * Dagger factory for LocationProviderManager, built from the Application and a
 * CustomMapEditLocationViewModel. create stores both providers. Each get() queries them,
 * application first, and constructs a new manager through newInstance. Because the view model
 * comes from a provider, whether managers share one depends on how that binding is scoped.
 */
package app.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppScopedProvider implements Factory<LocationProviderManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<CustomMapEditLocationViewModel> viewModelProvider;

  public AppScopedProvider(
      Provider<Application> applicationProvider,
      Provider<CustomMapEditLocationViewModel> viewModelProvider) {
    this.applicationProvider = applicationProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static AppScopedProvider create(
      Provider<Application> applicationProvider,
      Provider<CustomMapEditLocationViewModel> viewModelProvider) {
    return new AppScopedProvider(applicationProvider, viewModelProvider);
  }

  public static LocationProviderManager newInstance(
      Application application, CustomMapEditLocationViewModel viewModel) {
    return new LocationProviderManager(application, viewModel);
  }

  @Override
  public LocationProviderManager get() {
    return newInstance(applicationProvider.get(), viewModelProvider.get());
  }
}
