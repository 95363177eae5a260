package com.zennetec.sdk.properties;

import app.data2.RestClient;
import app.storage.PreferencesProvider;

/**
 * The field names do not match their types: contextProvider yields PreferencesProvider and
 * featureProvider yields RestClient.
 */
public final class GeolocationSettingsFactory implements mn.e<GeolocationSettings> {
    private final yo.a<PreferencesProvider> contextProvider;

    private final yo.a<wo.d<GeolocationSettings.Event>> observerProvider;

    private final yo.a<RestClient> featureProvider;

    public GeolocationSettingsFactory(yo.a<PreferencesProvider> provider, yo.a<wo.d<GeolocationSettings.Event>> provider2, yo.a<RestClient> provider3) {
        this.contextProvider = provider;
        this.observerProvider = provider2;
        this.featureProvider = provider3;
    }

    public static GeolocationSettingsFactory create(yo.a<PreferencesProvider> provider, yo.a<wo.d<GeolocationSettings.Event>> provider2, yo.a<RestClient> provider3) {
        return new GeolocationSettingsFactory(provider, provider2, provider3);
    }

    public static GeolocationSettings newInstance(PreferencesProvider preferencesProvider, wo.d<GeolocationSettings.Event> observableSource, yo.a<RestClient> provider3) {
        return new GeolocationSettings(preferencesProvider, observableSource, provider3);
    }

    /**
     * Preferences and the wo.d source are resolved on every call, but the RestClient provider is
     * handed over unresolved; each call builds a new GeolocationSettings.
     */
    @Override
    public GeolocationSettings get() {
        return newInstance(this.contextProvider.get(), this.observerProvider.get(), this.featureProvider);
    }
}
