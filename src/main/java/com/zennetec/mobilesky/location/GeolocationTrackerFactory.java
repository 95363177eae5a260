package com.zennetec.mobilesky.location;

import com.zennetec.mobilesky.utils.ActivityNotificationBuilder;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Static creation helper, since the GeolocationTrackingManager constructor is package-private.
 */
public final class GeolocationTrackerFactory implements Factory<GeolocationTrackingManager> {
    public static GeolocationTrackingManager create(GeolocationTrackingManager.TrackingServiceHost service, Provider<LocationUpdater> locationUpdater, ActivityNotificationBuilder builder) {
        return new GeolocationTrackingManager(service, locationUpdater, builder);
    }
}
