/*
 * Builds a new AnalyticsPrefs each time get runs, from a PreferencesProvider resolved per call. It
 * shares a package with AnalyticsPrefs, which lets newInstance reach that class's package-private
 * constructor.
 */
package com.zennetec.sdk.analytics;

import app.storage.PreferencesProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsPrefsFactory implements Factory<AnalyticsPrefs> {
  private final Provider<PreferencesProvider> prefsProvider;

  public AnalyticsPrefsFactory(Provider<PreferencesProvider> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static AnalyticsPrefsFactory create(
      Provider<PreferencesProvider> prefsProvider) {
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
