package com.zennetec.mobilesky.location;

/**
 * Sets the package-visible field that onMAMStartCommand and onDestroy rely on. It must run before
 * either is called.
 */
public final class GeolocationTrackingServiceMembersInjector implements kn.b<GeolocationTrackingService> {
    public static void injectTrackingManager(GeolocationTrackingService instance, GeolocationTrackingManager trackingManager) {
        instance.trackingManager = trackingManager;
    }
}
