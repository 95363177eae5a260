/*
 * Builds an AnalyticsRepository from seven providers for dependency injection. The field names do
 * not follow the types: sessionProvider supplies the SuperGlideApi, stateProvider the
 * AppseeConsentStore, settingsProvider the UserRepository and eventTrackerProvider the
 * ClientSession. get resolves six of them and passes the SuperGlideApi provider through
 * unresolved.
 */
package com.zennetec.sdk.analytics;

import com.zennetec.sdk.properties.UserRepository;

import app.util.Clock;

import app.rest.tracking.AppseeConsentApi;
import app.rest.tracking.SuperGlideApi;

import app.data2.ClientSession;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsRepositoryFactory implements Factory<AnalyticsRepository> {
  private final Provider<AppseeConsentApi> apiProvider;

  private final Provider<SuperGlideApi> sessionProvider;

  private final Provider<AppseeAnalyticsConfig> configProvider;

  private final Provider<AppseeConsentStore> stateProvider;

  private final Provider<UserRepository> settingsProvider;

  private final Provider<ClientSession> eventTrackerProvider;

  private final Provider<Clock> clockProvider;

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public AnalyticsRepositoryFactory(Provider<AppseeConsentApi> apiProvider,
      Provider<SuperGlideApi> sessionProvider,
      Provider<AppseeAnalyticsConfig> configProvider,
      Provider<AppseeConsentStore> stateProvider,
      Provider<UserRepository> settingsProvider,
      Provider<ClientSession> eventTrackerProvider,
      Provider<Clock> clockProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.stateProvider = stateProvider;
    this.settingsProvider = settingsProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.clockProvider = clockProvider;
  }

  public static AnalyticsRepositoryFactory create(
      Provider<AppseeConsentApi> apiProvider,
      Provider<SuperGlideApi> sessionProvider,
      Provider<AppseeAnalyticsConfig> configProvider,
      Provider<AppseeConsentStore> stateProvider,
      Provider<UserRepository> settingsProvider,
      Provider<ClientSession> eventTrackerProvider,
      Provider<Clock> clockProvider) {
    return new AnalyticsRepositoryFactory(apiProvider, sessionProvider, configProvider, stateProvider, settingsProvider, eventTrackerProvider, clockProvider);
  }

  /**
   * The second parameter is a Provider, not an instance, so the repository obtains the
   * SuperGlideApi only if it calls get on it.
   */
  public static AnalyticsRepository newInstance(AppseeConsentApi api,
      Provider<SuperGlideApi> sessionProvider, AppseeAnalyticsConfig config,
      AppseeConsentStore store, UserRepository userRepository,
      ClientSession clientSession, Clock clock) {
    return new AnalyticsRepository(api, sessionProvider, config, store, userRepository, clientSession, clock);
  }

  @Override
  public AnalyticsRepository get() {
    // Resolves the others left to right in constructor order; an exception from any of them stops
    // construction before the repository exists.
    return newInstance(apiProvider.get(), sessionProvider, configProvider.get(), stateProvider.get(), settingsProvider.get(), eventTrackerProvider.get(), clockProvider.get());
  }
}
