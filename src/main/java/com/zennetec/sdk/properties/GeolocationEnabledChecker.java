/*
 * Decides whether geolocation is on by reading settings from a provider on each call. When a
 * feature flag from a second provider is set, the settings' permission check must also pass. The
 * result is false whenever the settings cannot be resolved.
 */
package com.zennetec.sdk.properties;

import android.content.Context;

import app.data2.ReleaseFamily;
import app.util.LogDispatcher;
import javax.inject.Provider;
import timber.log.Timber;

public class GeolocationEnabledChecker {
    private final Provider<DurationLabels> settingsProvider;

    private final Provider<ReleaseFamily> featureFlagsProvider;
    private final Context context;

    public GeolocationEnabledChecker(final Provider<DurationLabels> settingsProvider,
            final Provider<ReleaseFamily> featureFlagsProvider, final Context context) {
        this.settingsProvider = settingsProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.context = context;
    }

    public boolean isEnabled() {

        DurationLabels settings = null;
        // A NullPointerException while resolving settings goes to Timber.e, and the result then
        // stays false.
        try {
            settings = settingsProvider.get();
        } catch (NullPointerException e) {
            Timber.e(e);
        }

        boolean isGeolocationEnabled = false;

        if (settings != null) {
            isGeolocationEnabled = settings.isGeolocationEnabled();

            // With the flag off, only isGeolocationEnabled counts. With it on, both values must be
            // true, so enabled true and permitted false gives false.
            if (featureFlagsProvider.get().isFeatureEnabled()) {
                isGeolocationEnabled = isGeolocationEnabled && settings.isGeolocationPermitted();
            }
        }

        // Only writes a log line; the returned value is not changed when the package name contains
        // that text.
        if (isGeolocationEnabled && context.getPackageName().contains("requestor")) {
            LogDispatcher.log("Geolocation service is enabled but the app is requestor, what is going on?");
        }

        return isGeolocationEnabled;
    }
}
