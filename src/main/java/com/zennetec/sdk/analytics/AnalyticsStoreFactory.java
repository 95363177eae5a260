package com.zennetec.sdk.analytics;

import com.google.gson.Gson;

import app.storage.PreferencesProvider;

import mn.e;

/**
 * Each get() builds a new AppseeConsentStore from the current PreferencesProvider and Gson. Their
 * types differ, so a swapped order will not compile.
 */
public final class AnalyticsStoreFactory implements e<AppseeConsentStore> {
  private final yo.a<PreferencesProvider> prefsProvider;

  private final yo.a<Gson> gsonProvider;

  public AnalyticsStoreFactory(yo.a<PreferencesProvider> prefsProvider,
      yo.a<Gson> gsonProvider) {
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  public static AnalyticsStoreFactory create(
      yo.a<PreferencesProvider> prefsProvider,
      yo.a<Gson> gsonProvider) {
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
