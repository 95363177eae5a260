/*
 * Dagger members injector that fills GeolocationTrackingService's trackingManager field with a
 * freshly provided manager.
 */
package com.zennetec.mobilesky.location;


import dagger.MembersInjector;
import javax.inject.Provider;
public final class GeolocationTrackingServiceMembersInjector implements MembersInjector<GeolocationTrackingService> {
  private final Provider<GeolocationTrackingManager> trackingManagerProvider;

  public GeolocationTrackingServiceMembersInjector(Provider<GeolocationTrackingManager> trackingManagerProvider) {
    this.trackingManagerProvider = trackingManagerProvider;
  }

  @Override
  public void injectMembers(GeolocationTrackingService instance) {
    injectTrackingManager(instance, trackingManagerProvider.get());
  }

    /**
     * Assigns the package-private field directly, which is why this class sits in the same package
     * as the service.
     */
    public static void injectTrackingManager(GeolocationTrackingService instance, GeolocationTrackingManager trackingManager) {
        instance.trackingManager = trackingManager;
    }
}
