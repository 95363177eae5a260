package com.zennetec.sdk.analytics;

import com.zennetec.sdk.properties.UserRepository;

import app.util.Clock;

import app.rest.tracking.AppseeConsentApi;
import app.rest.tracking.SuperGlideApi;

import app.data2.ClientSession;

import mn.e;

/**
 * Builds a new AnalyticsRepository per get(). Field names do not follow the types: sessionProvider
 * yields a SuperGlideApi, settingsProvider a UserRepository and eventTrackerProvider a
 * ClientSession.
 */
public final class AnalyticsRepositoryFactory implements e<AnalyticsRepository> {
  private final yo.a<AppseeConsentApi> apiProvider;

  private final yo.a<SuperGlideApi> sessionProvider;

  private final yo.a<AppseeAnalyticsConfig> configProvider;

  private final yo.a<AppseeConsentStore> stateProvider;

  private final yo.a<UserRepository> settingsProvider;

  private final yo.a<ClientSession> eventTrackerProvider;

  private final yo.a<Clock> clockProvider;

  public AnalyticsRepositoryFactory(yo.a<AppseeConsentApi> apiProvider,
      yo.a<SuperGlideApi> sessionProvider,
      yo.a<AppseeAnalyticsConfig> configProvider,
      yo.a<AppseeConsentStore> stateProvider,
      yo.a<UserRepository> settingsProvider,
      yo.a<ClientSession> eventTrackerProvider,
      yo.a<Clock> clockProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.stateProvider = stateProvider;
    this.settingsProvider = settingsProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.clockProvider = clockProvider;
  }

  public static AnalyticsRepositoryFactory create(
      yo.a<AppseeConsentApi> apiProvider,
      yo.a<SuperGlideApi> sessionProvider,
      yo.a<AppseeAnalyticsConfig> configProvider,
      yo.a<AppseeConsentStore> stateProvider,
      yo.a<UserRepository> settingsProvider,
      yo.a<ClientSession> eventTrackerProvider,
      yo.a<Clock> clockProvider) {
    return new AnalyticsRepositoryFactory(apiProvider, sessionProvider, configProvider, stateProvider, settingsProvider, eventTrackerProvider, clockProvider);
  }

  public static AnalyticsRepository newInstance(AppseeConsentApi api,
      yo.a<SuperGlideApi> sessionProvider, AppseeAnalyticsConfig config,
      AppseeConsentStore store, UserRepository userRepository,
      ClientSession clientSession, Clock clock) {
    return new AnalyticsRepository(api, sessionProvider, config, store, userRepository, clientSession, clock);
  }

  @Override
  public AnalyticsRepository get() {
    // sessionProvider is the only holder not resolved here and goes to AnalyticsRepository as is.
    // Every other argument is fetched on each call.
    return newInstance(apiProvider.get(), sessionProvider, configProvider.get(), stateProvider.get(), settingsProvider.get(), eventTrackerProvider.get(), clockProvider.get());
  }
}
