package geolocation;

import app.storage.PreferencesProvider;

/**
 * Each get() creates a new GeolocationPreferences from the provided PreferencesProvider.
 */
public final class GeolocationPreferencesFactory implements mn.e<GeolocationPreferences> {
    private final yo.a<PreferencesProvider> preferencesProvider;

    public GeolocationPreferencesFactory(yo.a<PreferencesProvider> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static GeolocationPreferencesFactory create(yo.a<PreferencesProvider> preferencesProvider) {
        return new GeolocationPreferencesFactory(preferencesProvider);
    }

    public static GeolocationPreferences newInstance(PreferencesProvider preferencesProvider) {
        return new GeolocationPreferences(preferencesProvider);
    }

    @Override
    public GeolocationPreferences get() {
        return newInstance(preferencesProvider.get());
    }
}
