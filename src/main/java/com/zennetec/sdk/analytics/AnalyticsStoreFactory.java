/*
 * Builds a new AppseeConsentStore from a PreferencesProvider and a Gson instance for dependency
 * injection. get resolves both providers on each call, preferences first, and passes them to
 * newInstance in constructor order. The constructor only stores the providers.
 */
package com.zennetec.sdk.analytics;

import com.google.gson.Gson;

import app.storage.PreferencesProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsStoreFactory implements Factory<AppseeConsentStore> {
  private final Provider<PreferencesProvider> prefsProvider;

  private final Provider<Gson> gsonProvider;

  public AnalyticsStoreFactory(Provider<PreferencesProvider> prefsProvider,
      Provider<Gson> gsonProvider) {
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  public static AnalyticsStoreFactory create(
      Provider<PreferencesProvider> prefsProvider,
      Provider<Gson> gsonProvider) {
    return new AnalyticsStoreFactory(prefsProvider, gsonProvider);
  }

  public static AppseeConsentStore newInstance(PreferencesProvider preferences, Gson gson) {
    return new AppseeConsentStore(preferences, gson);
  }

  @Override
  public AppseeConsentStore get() {
    return newInstance(prefsProvider.get(), gsonProvider.get());
  }
}
