package geolocation;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.properties.GeolocationEnabledChecker;

public final class GeolocationTrackingManagerFactory implements mn.e<GeolocationTrackingManager> {
    private final yo.a<GeolocationEnabledChecker> trackingPropertiesProvider;
    private final yo.a<DurationLabels> propertiesProvider;
    private final yo.a<SkyNowApp> appProvider;

    public GeolocationTrackingManagerFactory(yo.a<GeolocationEnabledChecker> trackingPropertiesProvider, yo.a<DurationLabels> propertiesProvider, yo.a<SkyNowApp> appProvider) {
        this.trackingPropertiesProvider = trackingPropertiesProvider;
        this.propertiesProvider = propertiesProvider;
        this.appProvider = appProvider;
    }

    public static GeolocationTrackingManagerFactory create(yo.a<GeolocationEnabledChecker> trackingPropertiesProvider, yo.a<DurationLabels> propertiesProvider, yo.a<SkyNowApp> appProvider) {
        return new GeolocationTrackingManagerFactory(trackingPropertiesProvider, propertiesProvider, appProvider);
    }

    public static GeolocationTrackingManager newInstance(GeolocationEnabledChecker trackingProperties, yo.a<DurationLabels> propertiesProvider, SkyNowApp app) {
        return new GeolocationTrackingManager(trackingProperties, propertiesProvider, app);
    }

    @Override
    public GeolocationTrackingManager get() {
        // The provider itself is passed, not an instance, because the manager calls get() on it.
        return newInstance(trackingPropertiesProvider.get(), propertiesProvider, appProvider.get());
    }
}
