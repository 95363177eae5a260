/*
 * A Dagger-style factory that builds a new GeolocationPreferences on each get() from the wrapped
 * PreferencesProvider provider. It caches nothing itself.
 */
package geolocation;

import app.storage.PreferencesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GeolocationPreferencesFactory implements Factory<GeolocationPreferences> {
    private final Provider<PreferencesProvider> preferencesProvider;

    public GeolocationPreferencesFactory(Provider<PreferencesProvider> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public static GeolocationPreferencesFactory create(Provider<PreferencesProvider> preferencesProvider) {
        return new GeolocationPreferencesFactory(preferencesProvider);
    }

    /**
     * Direct construction for callers that already hold the PreferencesProvider.
     */
    public static GeolocationPreferences newInstance(PreferencesProvider preferencesProvider) {
        return new GeolocationPreferences(preferencesProvider);
    }

    @Override
    public GeolocationPreferences get() {
        return newInstance(preferencesProvider.get());
    }
}
