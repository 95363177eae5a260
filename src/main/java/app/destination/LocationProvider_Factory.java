/*
 * Dagger factory that builds a LocationProvider from an Application. create wraps the provider,
 * and each get() asks it for the application and constructs a new LocationProvider through
 * newInstance, which also serves callers that already hold the Application.
 */
package app.destination;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationProvider_Factory implements Factory<LocationProvider> {
  private final Provider<Application> applicationProvider;

  public LocationProvider_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static LocationProvider_Factory create(Provider<Application> applicationProvider) {
    return new LocationProvider_Factory(applicationProvider);
  }

  public static LocationProvider newInstance(Application application) {
    return new LocationProvider(application);
  }

  @Override
  public LocationProvider get() {
    return newInstance(applicationProvider.get());
  }
}
