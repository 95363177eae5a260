package com.zennetec.sdk.analytics;

import mn.e;

import app.data2.ClientSession;

/**
 * Produces a ConsentManager. Field names do not match the types they hold; for example,
 * executorProvider yields a ClientSession.
 */
public final class AnalyticsManagerFactory implements e<ConsentManager> {
  private final yo.a<AppseeAnalyticsConfig> configProvider;

  private final yo.a<AppseeAnalyticsTracker> sessionProvider;

  private final yo.a<AnalyticsRepository> repositoryProvider;

  private final yo.a<AppseeConsentStore> stateProvider;

  private final yo.a<ClientSession> executorProvider;

  public AnalyticsManagerFactory(yo.a<AppseeAnalyticsConfig> configProvider,
      yo.a<AppseeAnalyticsTracker> sessionProvider,
      yo.a<AnalyticsRepository> repositoryProvider,
      yo.a<AppseeConsentStore> stateProvider,
      yo.a<ClientSession> executorProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.stateProvider = stateProvider;
    this.executorProvider = executorProvider;
  }

  public static AnalyticsManagerFactory create(
      yo.a<AppseeAnalyticsConfig> configProvider,
      yo.a<AppseeAnalyticsTracker> sessionProvider,
      yo.a<AnalyticsRepository> repositoryProvider,
      yo.a<AppseeConsentStore> stateProvider,
      yo.a<ClientSession> executorProvider) {
    return new AnalyticsManagerFactory(configProvider, sessionProvider, repositoryProvider, stateProvider, executorProvider);
  }

  public static ConsentManager newInstance(
      AppseeAnalyticsConfig config,
      yo.a<AppseeAnalyticsTracker> sessionProvider,
      AnalyticsRepository repository,
      AppseeConsentStore store,
      ClientSession clientSession) {
    // The argument order must match the ConsentManager constructor.
    return new ConsentManager(config, sessionProvider, repository, store, clientSession);
  }

  @Override
  public ConsentManager get() {
    // Every holder is resolved with get() except sessionProvider, which is passed through as is,
    // so this factory never obtains an AppseeAnalyticsTracker.
    return newInstance(configProvider.get(), sessionProvider, repositoryProvider.get(), stateProvider.get(), executorProvider.get());
  }
}
