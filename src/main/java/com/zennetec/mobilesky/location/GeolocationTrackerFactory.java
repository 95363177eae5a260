/*
 * Dagger factory for GeolocationTrackingManager. get resolves the service host and notification
 * builder at call time but passes the LocationUpdater provider through unchanged, so the manager
 * can obtain a fresh updater on each start.
 */
package com.zennetec.mobilesky.location;

import com.zennetec.mobilesky.utils.ActivityNotificationBuilder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GeolocationTrackerFactory implements Factory<GeolocationTrackingManager> {
    private final Provider<GeolocationTrackingManager.TrackingServiceHost> serviceProvider;

    private final Provider<LocationUpdater> locationUpdaterProvider;

    private final Provider<ActivityNotificationBuilder> builderProvider;

    public GeolocationTrackerFactory(Provider<GeolocationTrackingManager.TrackingServiceHost> serviceProvider, Provider<LocationUpdater> locationUpdaterProvider, Provider<ActivityNotificationBuilder> builderProvider) {
        this.serviceProvider = serviceProvider;
        this.locationUpdaterProvider = locationUpdaterProvider;
        this.builderProvider = builderProvider;
    }

    @Override
    public GeolocationTrackingManager get() {
        return create(serviceProvider.get(), locationUpdaterProvider, builderProvider.get());
    }

    /**
     * Static entry point that builds a manager without going through a factory instance.
     */
    public static GeolocationTrackingManager create(GeolocationTrackingManager.TrackingServiceHost service, Provider<LocationUpdater> locationUpdater, ActivityNotificationBuilder builder) {
        return new GeolocationTrackingManager(service, locationUpdater, builder);
    }
}
