package com.zennetec.sdk.properties;

import android.content.Context;

import app.data2.ReleaseFamily;

/**
 * Only the Context is resolved in get; the settings and flag providers reach the checker
 * unresolved, so the checker reads them on each isEnabled call.
 */
public final class GeolocationEnabledCheckerFactory implements mn.e<GeolocationEnabledChecker> {
    private final yo.a<GeolocationSettings> settingsProvider;
    private final yo.a<ReleaseFamily> featureFlagsProvider;
    private final yo.a<Context> contextProvider;

    public GeolocationEnabledCheckerFactory(yo.a<GeolocationSettings> provider, yo.a<ReleaseFamily> provider2, yo.a<Context> provider3) {
        this.settingsProvider = provider;
        this.featureFlagsProvider = provider2;
        this.contextProvider = provider3;
    }

    public static GeolocationEnabledCheckerFactory create(yo.a<GeolocationSettings> provider, yo.a<ReleaseFamily> provider2, yo.a<Context> provider3) {
        return new GeolocationEnabledCheckerFactory(provider, provider2, provider3);
    }

    public static GeolocationEnabledChecker newInstance(yo.a<GeolocationSettings> provider, yo.a<ReleaseFamily> provider2, Context context) {
        return new GeolocationEnabledChecker(provider, provider2, context);
    }

    /**
     * Each call returns a new checker.
     */
    @Override
    public GeolocationEnabledChecker get() {
        return newInstance(this.settingsProvider, this.featureFlagsProvider, this.contextProvider.get());
    }
}
