/*
 * Dagger factory that builds a new UniversalLinkRepository on each get() call from a RestClient, a
 * DocumentRepository, Android Resources and an AnalyticsTracker. get() resolves all four providers
 * immediately and forwards the values through newInstance to the constructor in that order.
 */
package app.deeplink;

import android.content.res.Resources;

import app.data2.RestClient;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a UniversalLinkRepository, the same type that DeepLinkHandlerFactory takes through its
 * stateProvider and LinkRoutingViewModelFactory through its universalLinkRepositoryProvider.
 */
public final class StateFactory implements Factory<UniversalLinkRepository> {
  /**
   * Named sessionProvider but holds a RestClient, as the field of the same name does in
   * DeepLinkHandlerFactory.
   */
  private final Provider<RestClient> sessionProvider;

  private final Provider<DocumentRepository> repositoryProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Unlike DeepLinkLaunchRedirectionActivityMembersInjector, which hands its activity an
   * AnalyticsTracker provider, this factory resolves the tracker before building the repository.
   */
  private final Provider<AnalyticsTracker> analyticsProvider;

  public StateFactory(Provider<RestClient> sessionProvider,
      Provider<DocumentRepository> repositoryProvider, Provider<Resources> resourcesProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static StateFactory create(Provider<RestClient> sessionProvider,
      Provider<DocumentRepository> repositoryProvider, Provider<Resources> resourcesProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new StateFactory(sessionProvider, repositoryProvider, resourcesProvider, analyticsProvider);
  }

  /**
   * Direct construction path for callers that already hold all four values.
   */
  public static UniversalLinkRepository newInstance(RestClient session,
      DocumentRepository repository, Resources resources, AnalyticsTracker analytics) {
    return new UniversalLinkRepository(session, repository, resources, analytics);
  }

  @Override
  public UniversalLinkRepository get() {
    return newInstance(sessionProvider.get(), repositoryProvider.get(), resourcesProvider.get(), analyticsProvider.get());
  }
}
