package com.zennetec.mobilesky.location;

import com.zennetec.mobilesky.utils.ActivityNotificationBuilder;

/**
 * Static creation helper, since the GeolocationTrackingManager constructor is package-private.
 */
public final class GeolocationTrackerFactory implements mn.e<GeolocationTrackingManager> {
    public static GeolocationTrackingManager create(GeolocationTrackingManager.TrackingServiceHost service, yo.a<LocationUpdater> locationUpdater, ActivityNotificationBuilder builder) {
        return new GeolocationTrackingManager(service, locationUpdater, builder);
    }
}
