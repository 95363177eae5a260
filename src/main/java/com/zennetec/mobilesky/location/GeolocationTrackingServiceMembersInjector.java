package com.zennetec.mobilesky.location;


import dagger.MembersInjector;
/**
 * Sets the package-visible field that onMAMStartCommand and onDestroy rely on. It must run before
 * either is called.
 */
public final class GeolocationTrackingServiceMembersInjector implements MembersInjector<GeolocationTrackingService> {
    public static void injectTrackingManager(GeolocationTrackingService instance, GeolocationTrackingManager trackingManager) {
        instance.trackingManager = trackingManager;
    }
}
