/*
 * Builds a ConsentManager for dependency injection from a config, a tracker provider, a
 * repository, a consent store and a ClientSession. The field names do not follow the types:
 * sessionProvider supplies the AnalyticsTracker, stateProvider the AppseeConsentStore and
 * executorProvider the ClientSession. get resolves every provider except the tracker's and calls
 * newInstance.
 */
package com.zennetec.sdk.analytics;

import dagger.internal.Factory;

import app.data2.ClientSession;
import javax.inject.Provider;

public final class AnalyticsManagerFactory implements Factory<ConsentManager> {
  private final Provider<AppseeAnalyticsConfig> configProvider;

  private final Provider<AnalyticsTracker> sessionProvider;

  private final Provider<AnalyticsRepository> repositoryProvider;

  private final Provider<AppseeConsentStore> stateProvider;

  private final Provider<ClientSession> executorProvider;

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public AnalyticsManagerFactory(Provider<AppseeAnalyticsConfig> configProvider,
      Provider<AnalyticsTracker> sessionProvider,
      Provider<AnalyticsRepository> repositoryProvider,
      Provider<AppseeConsentStore> stateProvider,
      Provider<ClientSession> executorProvider) {
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.stateProvider = stateProvider;
    this.executorProvider = executorProvider;
  }

  public static AnalyticsManagerFactory create(
      Provider<AppseeAnalyticsConfig> configProvider,
      Provider<AnalyticsTracker> sessionProvider,
      Provider<AnalyticsRepository> repositoryProvider,
      Provider<AppseeConsentStore> stateProvider,
      Provider<ClientSession> executorProvider) {
    return new AnalyticsManagerFactory(configProvider, sessionProvider, repositoryProvider, stateProvider, executorProvider);
  }

  /**
   * Takes the tracker as a Provider, so a tracker instance is only produced if ConsentManager
   * calls get on it.
   */
  public static ConsentManager newInstance(
      AppseeAnalyticsConfig config,
      Provider<AnalyticsTracker> sessionProvider,
      AnalyticsRepository repository,
      AppseeConsentStore store,
      ClientSession clientSession) {
    return new ConsentManager(config, sessionProvider, repository, store, clientSession);
  }

  @Override
  public ConsentManager get() {
    // Every holder is resolved with get() except sessionProvider, which is passed through as is,
    // so this factory never obtains an AnalyticsTracker.
    return newInstance(configProvider.get(), sessionProvider, repositoryProvider.get(), stateProvider.get(), executorProvider.get());
  }
}
