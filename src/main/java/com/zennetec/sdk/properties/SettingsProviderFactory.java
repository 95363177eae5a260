package com.zennetec.sdk.properties;

import app.storage.PreferencesProvider;

/**
 * Builds AnalyticsPropertiesPreferences from the PreferencesProvider obtained from the held
 * provider.
 */
public final class SettingsProviderFactory implements mn.e<AnalyticsPropertiesPreferences> {
    private final yo.a<PreferencesProvider> provider;

    public SettingsProviderFactory(yo.a<PreferencesProvider> provider) {
        this.provider = provider;
    }

    public static SettingsProviderFactory create(yo.a<PreferencesProvider> provider) {
        return new SettingsProviderFactory(provider);
    }

    public static AnalyticsPropertiesPreferences newInstance(PreferencesProvider preferencesProvider)
    {
        return new AnalyticsPropertiesPreferences(preferencesProvider);
    }

    /**
     * Every call resolves the provider again and returns a new instance; nothing is cached here.
     */
    @Override
    public AnalyticsPropertiesPreferences get() {
        return newInstance(this.provider.get());
    }
}
