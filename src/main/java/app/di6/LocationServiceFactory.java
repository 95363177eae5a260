/*
 * Dagger factory that exposes a GeolocationTrackingService as its
 * GeolocationTrackingManager.TrackingServiceHost interface. It needs no module instance because
 * AppModule.provideLocationService is static. Each get() pulls a service from the provider and
 * returns that same object under the narrower type.
 */
package app.di6;

import javax.inject.Provider;

import com.zennetec.mobilesky.location.GeolocationTrackingManager;
import com.zennetec.mobilesky.location.GeolocationTrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationServiceFactory implements Factory<GeolocationTrackingManager.TrackingServiceHost> {
  private final Provider<GeolocationTrackingService> serviceProvider;

  public LocationServiceFactory(Provider<GeolocationTrackingService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GeolocationTrackingManager.TrackingServiceHost get() {
    return provide(serviceProvider.get());
  }

  public static LocationServiceFactory create(Provider<GeolocationTrackingService> serviceProvider) {
    return new LocationServiceFactory(serviceProvider);
  }

  public static GeolocationTrackingManager.TrackingServiceHost provide(GeolocationTrackingService service) {
    // The module returns its argument, so this check fails only when the provider itself yields
    // null.
    return Preconditions.checkNotNullFromProvides(AppModule.provideLocationService(service));
  }
}
