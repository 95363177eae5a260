/*
 * Builds AnalyticsTracker objects for Dagger from ten injected dependencies. The factory holds one
 * Provider per dependency and resolves none of them until get() is called. get() then pulls one
 * value from each provider and hands all ten to newInstance, which calls the AnalyticsTracker
 * constructor in the same positional order. The only state is the final provider fields, which are
 * set once in the constructor.
 */
package com.zennetec.sdk.analytics;

import com.zennetec.sdk.properties.AnalyticsPropertiesPreferences;
import com.zennetec.sdk.properties.UserRepository;

import app.data2.SdkManager;
import app.util.HashUtils;
import app.util.UrlUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsTracker_Factory implements Factory<AnalyticsTracker> {
  /**
   * One provider per AnalyticsTracker constructor argument, declared in the same order as that
   * constructor's parameters; get() reads them in this order.
   */
  private final Provider<AppseeAnalyticsConfig> appseeAnalyticsConfigProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<AppseeFacade> appseeFacadeProvider;
  private final Provider<AppseeConsentStore> appseeConsentStoreProvider;
  private final Provider<ConsentManager> consentManagerProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<SdkManager> appManagerProvider;
  private final Provider<UrlUtils> urlUtilsProvider;
  private final Provider<AnalyticsPropertiesPreferences> analyticsPropertiesPreferencesProvider;
  private final Provider<HashUtils> hashUtilsProvider;

  /**
   * Only stores the providers; no get() is called here, so building the factory never creates any
   * dependency.
   */
  public AnalyticsTracker_Factory(Provider<AppseeAnalyticsConfig> appseeAnalyticsConfigProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<AppseeFacade> appseeFacadeProvider,
      Provider<AppseeConsentStore> appseeConsentStoreProvider,
      Provider<ConsentManager> consentManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SdkManager> appManagerProvider, Provider<UrlUtils> urlUtilsProvider,
      Provider<AnalyticsPropertiesPreferences> analyticsPropertiesPreferencesProvider,
      Provider<HashUtils> hashUtilsProvider) {
    this.appseeAnalyticsConfigProvider = appseeAnalyticsConfigProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.appseeFacadeProvider = appseeFacadeProvider;
    this.appseeConsentStoreProvider = appseeConsentStoreProvider;
    this.consentManagerProvider = consentManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appManagerProvider = appManagerProvider;
    this.urlUtilsProvider = urlUtilsProvider;
    this.analyticsPropertiesPreferencesProvider = analyticsPropertiesPreferencesProvider;
    this.hashUtilsProvider = hashUtilsProvider;
  }

  /**
   * Static entry point equivalent to the constructor. It returns a new factory on each call rather
   * than a cached one.
   */
  public static AnalyticsTracker_Factory create(
      Provider<AppseeAnalyticsConfig> appseeAnalyticsConfigProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<AppseeFacade> appseeFacadeProvider,
      Provider<AppseeConsentStore> appseeConsentStoreProvider,
      Provider<ConsentManager> consentManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SdkManager> appManagerProvider, Provider<UrlUtils> urlUtilsProvider,
      Provider<AnalyticsPropertiesPreferences> analyticsPropertiesPreferencesProvider,
      Provider<HashUtils> hashUtilsProvider) {
    return new AnalyticsTracker_Factory(appseeAnalyticsConfigProvider, analyticsRepositoryProvider, appseeFacadeProvider, appseeConsentStoreProvider, consentManagerProvider, userRepositoryProvider, appManagerProvider, urlUtilsProvider, analyticsPropertiesPreferencesProvider, hashUtilsProvider);
  }

  /**
   * Builds a tracker directly from ready-made values, skipping the providers. get() funnels
   * through here, so the argument order to the AnalyticsTracker constructor lives in this one
   * place.
   */
  public static AnalyticsTracker newInstance(
      final AppseeAnalyticsConfig appseeAnalyticsConfig,
      final AnalyticsRepository analyticsRepository,
      final AppseeFacade appseeFacade, final AppseeConsentStore appseeConsentStore,
      final ConsentManager consentManager,
      final UserRepository userRepository,
      final SdkManager appManager,
      final UrlUtils urlUtils,
      final AnalyticsPropertiesPreferences analyticsPropertiesPreferences,
      final HashUtils hashUtils) {
    return new AnalyticsTracker(appseeAnalyticsConfig, analyticsRepository, appseeFacade, appseeConsentStore, consentManager, userRepository, appManager, urlUtils, analyticsPropertiesPreferences, hashUtils);
  }

  /**
   * Every call invokes get() once on each of the ten providers. Whether the resulting tracker
   * shares those objects with other trackers depends on how each provider is bound, not on this
   * factory.
   */
  @Override
  public AnalyticsTracker get() {
    return newInstance(appseeAnalyticsConfigProvider.get(), analyticsRepositoryProvider.get(), appseeFacadeProvider.get(), appseeConsentStoreProvider.get(), consentManagerProvider.get(), userRepositoryProvider.get(), appManagerProvider.get(), urlUtilsProvider.get(), analyticsPropertiesPreferencesProvider.get(), hashUtilsProvider.get());
  }
}
