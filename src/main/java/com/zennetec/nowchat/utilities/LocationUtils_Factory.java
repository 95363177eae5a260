/*
 * Builds LocationUtils objects for Dagger: each get() asks the Application provider and passes the
 * result to newInstance, which calls the constructor.
 */
package com.zennetec.nowchat.utilities;

import android.app.Application;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new LocationUtils from what the providers return.
 */
public final class LocationUtils_Factory implements Factory<LocationUtils> {
  private final Provider<Application> applicationProvider;

  public LocationUtils_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationUtils get() {
    // No caching here; each call gives a new LocationUtils.
    LocationUtils instance = newInstance(applicationProvider.get());
    return instance;
  }

  public static LocationUtils_Factory create(Provider<Application> applicationProvider) {
    return new LocationUtils_Factory(applicationProvider);
  }

  /**
   * Static shortcut for building one without a provider.
   */
  public static LocationUtils newInstance(Application application) {
    return new LocationUtils(application);
  }
}
