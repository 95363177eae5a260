/*
 * Builds a new AppseeAnalyticsConfig from six providers for dependency injection. get resolves
 * each provider once and passes the values to newInstance, whose parameter order matches the
 * config constructor. create and the constructor only store the providers, so no dependency is
 * resolved until get runs.
 */
package com.zennetec.sdk.analytics;

import android.content.Context;
import android.content.res.Resources;

import app.util.UrlUtils;

import com.zennetec.sdk.properties.AnalyticsPropertiesPreferences;

import app.data2.ClientSession;
import app.data2.SdkConfig;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsConfigFactory implements Factory<AppseeAnalyticsConfig> {
  private final Provider<AnalyticsPropertiesPreferences> prefsProvider;

  /**
   * Field names do not follow the types. appInfoProvider yields a ClientSession,
   * deviceInfoProvider a UrlUtils and settingsProvider a SdkConfig.
   */
  private final Provider<ClientSession> appInfoProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<UrlUtils> deviceInfoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SdkConfig> settingsProvider;

  /**
   * Stores the providers without calling them; any failure in a provider surfaces later, in get.
   */
  public AnalyticsConfigFactory(Provider<AnalyticsPropertiesPreferences> prefsProvider,
      Provider<ClientSession> appInfoProvider,
      Provider<Resources> resourcesProvider,
      Provider<UrlUtils> deviceInfoProvider,
      Provider<Context> contextProvider,
      Provider<SdkConfig> settingsProvider) {
    this.prefsProvider = prefsProvider;
    this.appInfoProvider = appInfoProvider;
    this.resourcesProvider = resourcesProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AnalyticsConfigFactory create(
      Provider<AnalyticsPropertiesPreferences> prefsProvider,
      Provider<ClientSession> appInfoProvider,
      Provider<Resources> resourcesProvider,
      Provider<UrlUtils> deviceInfoProvider,
      Provider<Context> contextProvider,
      Provider<SdkConfig> settingsProvider) {
    return new AnalyticsConfigFactory(prefsProvider, appInfoProvider, resourcesProvider, deviceInfoProvider, contextProvider, settingsProvider);
  }

  /**
   * Lets a caller that already holds the concrete values skip the providers; every call returns a
   * fresh config.
   */
  public static AppseeAnalyticsConfig newInstance(
      AnalyticsPropertiesPreferences prefs,
      ClientSession appInfo,
      Resources resources,
      UrlUtils deviceInfo,
      Context context,
      SdkConfig settings) {
    return new AppseeAnalyticsConfig(prefs, appInfo, resources, deviceInfo, context, settings);
  }

  @Override
  public AppseeAnalyticsConfig get() {
    // Resolves the providers left to right, prefs first and settings last; if one throws, the
    // later ones are not called and no config is built.
    return newInstance(prefsProvider.get(), appInfoProvider.get(), resourcesProvider.get(), deviceInfoProvider.get(), contextProvider.get(), settingsProvider.get());
  }
}
