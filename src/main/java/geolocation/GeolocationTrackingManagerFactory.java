/*
 * A Dagger-style factory for GeolocationTrackingManager. The checker and the app are resolved from
 * their providers, but the DurationLabels provider itself is passed on, so the manager decides
 * when to resolve it. Each get() builds a new manager, and since the constructor subscribes and
 * may start the service, every call carries that side effect.
 */
package geolocation;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.properties.GeolocationEnabledChecker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GeolocationTrackingManagerFactory implements Factory<GeolocationTrackingManager> {
    private final Provider<GeolocationEnabledChecker> trackingPropertiesProvider;
    private final Provider<DurationLabels> propertiesProvider;
    private final Provider<SkyNowApp> appProvider;

    public GeolocationTrackingManagerFactory(Provider<GeolocationEnabledChecker> trackingPropertiesProvider, Provider<DurationLabels> propertiesProvider, Provider<SkyNowApp> appProvider) {
        this.trackingPropertiesProvider = trackingPropertiesProvider;
        this.propertiesProvider = propertiesProvider;
        this.appProvider = appProvider;
    }

    public static GeolocationTrackingManagerFactory create(Provider<GeolocationEnabledChecker> trackingPropertiesProvider, Provider<DurationLabels> propertiesProvider, Provider<SkyNowApp> appProvider) {
        return new GeolocationTrackingManagerFactory(trackingPropertiesProvider, propertiesProvider, appProvider);
    }

    /**
     * Takes the provider rather than a DurationLabels, to match the manager's constructor.
     */
    public static GeolocationTrackingManager newInstance(GeolocationEnabledChecker trackingProperties, Provider<DurationLabels> propertiesProvider, SkyNowApp app) {
        return new GeolocationTrackingManager(trackingProperties, propertiesProvider, app);
    }

    @Override
    public GeolocationTrackingManager get() {
        return newInstance(trackingPropertiesProvider.get(), propertiesProvider, appProvider.get());
    }
}
