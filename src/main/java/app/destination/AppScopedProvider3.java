package app.destination;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get() builds a new LocationProvider from the Application the provider returns.
 */
public final class AppScopedProvider3 implements Factory<LocationProvider> {
  private final Provider<Application> applicationProvider;

  public AppScopedProvider3(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static AppScopedProvider3 create(Provider<Application> applicationProvider) {
    return new AppScopedProvider3(applicationProvider);
  }

  /**
   * Direct path for callers that already hold the Application.
   */
  public static LocationProvider newInstance(Application application) {
    return new LocationProvider(application);
  }

  @Override
  public LocationProvider get() {
    return newInstance(applicationProvider.get());
  }
}
