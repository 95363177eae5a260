/*
 * Dagger factory that builds a new AnalyticsPropertiesPreferences from a PreferencesProvider. get
 * resolves the provider and delegates to newInstance, which callers can also use directly with a
 * resolved PreferencesProvider.
 */
package com.zennetec.sdk.properties;

import app.storage.PreferencesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsProviderFactory implements Factory<AnalyticsPropertiesPreferences> {
    private final Provider<PreferencesProvider> provider;

    public SettingsProviderFactory(Provider<PreferencesProvider> provider) {
        this.provider = provider;
    }

    public static SettingsProviderFactory create(Provider<PreferencesProvider> provider) {
        return new SettingsProviderFactory(provider);
    }

    public static AnalyticsPropertiesPreferences newInstance(PreferencesProvider preferencesProvider)
    {
        return new AnalyticsPropertiesPreferences(preferencesProvider);
    }

    @Override
    public AnalyticsPropertiesPreferences get() {
        // Nothing is cached here, so every get call creates a fresh instance.
        return newInstance(this.provider.get());
    }
}
