/*
 * Dagger factory producing DurationLabels from a PreferencesProvider, a Subject carrying
 * DurationLabels.Label values and a RestClient provider. create only stores the three providers,
 * and newInstance calls the DurationLabels constructor with arguments already in hand.
 */
package com.zennetec.sdk.properties;

import app.data2.RestClient;
import app.storage.PreferencesProvider;
import dagger.internal.Factory;
import io.reactivex.subjects.Subject;
import javax.inject.Provider;

public final class GeolocationSettingsFactory implements Factory<DurationLabels> {
    /**
     * Named contextProvider but typed as a PreferencesProvider supplier; it feeds the first
     * DurationLabels constructor argument.
     */
    private final Provider<PreferencesProvider> contextProvider;

    private final Provider<Subject<DurationLabels.Label>> observerProvider;

    private final Provider<RestClient> featureProvider;

    public GeolocationSettingsFactory(Provider<PreferencesProvider> provider, Provider<Subject<DurationLabels.Label>> provider2, Provider<RestClient> provider3) {
        this.contextProvider = provider;
        this.observerProvider = provider2;
        this.featureProvider = provider3;
    }

    public static GeolocationSettingsFactory create(Provider<PreferencesProvider> provider, Provider<Subject<DurationLabels.Label>> provider2, Provider<RestClient> provider3) {
        return new GeolocationSettingsFactory(provider, provider2, provider3);
    }

    /**
     * Used by get, and callable directly when the preferences and Subject are already resolved;
     * only the RestClient stays a Provider.
     */
    public static DurationLabels newInstance(PreferencesProvider preferencesProvider, Subject<DurationLabels.Label> observableSource, Provider<RestClient> provider3) {
        return new DurationLabels(preferencesProvider, observableSource, provider3);
    }

    /**
     * Preferences and the Subject source are resolved on every call, but the RestClient provider is
     * handed over unresolved; each call builds a new DurationLabels.
     */
    @Override
    public DurationLabels get() {
        return newInstance(this.contextProvider.get(), this.observerProvider.get(), this.featureProvider);
    }
}
