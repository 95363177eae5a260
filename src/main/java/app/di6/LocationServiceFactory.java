package app.di6;

import com.zennetec.mobilesky.location.GeolocationTrackingManager;
import com.zennetec.mobilesky.location.GeolocationTrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationServiceFactory implements Factory<GeolocationTrackingManager.TrackingServiceHost> {
  /**
   * Static-only. The given service is bound as the host itself, through AppModule.
   */
  public static GeolocationTrackingManager.TrackingServiceHost provide(GeolocationTrackingService service) {
    return Preconditions.f(AppModule.provideLocationService(service));
  }
}
