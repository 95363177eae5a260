/*
 * Dagger factory that builds a GeolocationEnabledChecker. The settings and feature-flag providers
 * are passed through unresolved, while the Context provider is resolved once per get call. create
 * just stores the three providers, and newInstance builds the checker from arguments already in
 * hand.
 */
package com.zennetec.sdk.properties;

import android.content.Context;

import app.data2.ReleaseFamily;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GeolocationEnabledCheckerFactory implements Factory<GeolocationEnabledChecker> {
    private final Provider<DurationLabels> settingsProvider;
    private final Provider<ReleaseFamily> featureFlagsProvider;
    private final Provider<Context> contextProvider;

    public GeolocationEnabledCheckerFactory(Provider<DurationLabels> provider, Provider<ReleaseFamily> provider2, Provider<Context> provider3) {
        this.settingsProvider = provider;
        this.featureFlagsProvider = provider2;
        this.contextProvider = provider3;
    }

    public static GeolocationEnabledCheckerFactory create(Provider<DurationLabels> provider, Provider<ReleaseFamily> provider2, Provider<Context> provider3) {
        return new GeolocationEnabledCheckerFactory(provider, provider2, provider3);
    }

    public static GeolocationEnabledChecker newInstance(Provider<DurationLabels> provider, Provider<ReleaseFamily> provider2, Context context) {
        return new GeolocationEnabledChecker(provider, provider2, context);
    }

    @Override
    public GeolocationEnabledChecker get() {
        // Each call returns a new checker. Because settings and flags stay as providers, the
        // checker reads them fresh on every isEnabled call.
        return newInstance(this.settingsProvider, this.featureFlagsProvider, this.contextProvider.get());
    }
}
