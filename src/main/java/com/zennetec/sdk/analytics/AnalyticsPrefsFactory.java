package com.zennetec.sdk.analytics;

import app.storage.PreferencesProvider;

import mn.e;

/**
 * Builds a new AnalyticsPrefs on each get(). This class must stay in this package because the
 * AnalyticsPrefs constructor is package-private.
 */
public final class AnalyticsPrefsFactory implements e<AnalyticsPrefs> {
  private final yo.a<PreferencesProvider> prefsProvider;

  public AnalyticsPrefsFactory(yo.a<PreferencesProvider> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static AnalyticsPrefsFactory create(
      yo.a<PreferencesProvider> prefsProvider) {
    return new AnalyticsPrefsFactory(prefsProvider);
  }

  public static AnalyticsPrefs newInstance(PreferencesProvider preferencesProvider) {
    return new AnalyticsPrefs(preferencesProvider);
  }

  @Override
  public AnalyticsPrefs get() {
    return newInstance(prefsProvider.get());
  }
}
