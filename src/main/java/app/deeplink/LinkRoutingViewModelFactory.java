/*
 * Dagger factory that creates a fresh LinkRoutingViewModel on each get() call. get() resolves all
 * six providers at that moment and passes the values through newInstance to the constructor, so
 * each view model gets whatever instances those providers return at call time. The
 * DeepLinkResolver here is the imported one, the type DeepLinkHandlerFactory produces, not the
 * same-package type that ConfigurationFactory and ResourceBoundFactory deal with.
 */
package app.deeplink;

import android.content.res.Resources;

import app.content.PushNotificationsRepository;
import app.data2.ReleaseFamily;

import com.zennetec.mobilesky.deeplink.DeepLinkResolver;
import com.zennetec.mobilesky.utils.UrlLinkHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LinkRoutingViewModel from the handler, push notifications repository, universal link
 * repository, URL handler, release family and resources.
 */
public final class LinkRoutingViewModelFactory implements Factory<LinkRoutingViewModel> {
  /**
   * Provider for the imported DeepLinkResolver; DeepLinkHandlerFactory builds that same type,
   * though which provider is bound here is decided outside this class.
   */
  private final Provider<DeepLinkResolver> deepLinkProvider;

  private final Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider;

  private final Provider<UniversalLinkRepository> universalLinkRepositoryProvider;

  private final Provider<UrlLinkHandler> urlLinkHandlerProvider;

  private final Provider<ReleaseFamily> releaseFamilyProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Every argument is a Provider stored unresolved; nothing is created until get().
   */
  public LinkRoutingViewModelFactory(Provider<DeepLinkResolver> deepLinkProvider,
      Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider,
      Provider<UniversalLinkRepository> universalLinkRepositoryProvider, Provider<UrlLinkHandler> urlLinkHandlerProvider,
      Provider<ReleaseFamily> releaseFamilyProvider, Provider<Resources> resourcesProvider) {
    this.deepLinkProvider = deepLinkProvider;
    this.pushNotificationsRepositoryProvider = pushNotificationsRepositoryProvider;
    this.universalLinkRepositoryProvider = universalLinkRepositoryProvider;
    this.urlLinkHandlerProvider = urlLinkHandlerProvider;
    this.releaseFamilyProvider = releaseFamilyProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Static entry point taking the same six providers in the same order as the constructor.
   */
  public static LinkRoutingViewModelFactory create(Provider<DeepLinkResolver> deepLinkProvider,
      Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider,
      Provider<UniversalLinkRepository> universalLinkRepositoryProvider,
      Provider<UrlLinkHandler> urlLinkHandlerProvider, Provider<ReleaseFamily> releaseFamilyProvider,
      Provider<Resources> resourcesProvider) {
    return new LinkRoutingViewModelFactory(deepLinkProvider, pushNotificationsRepositoryProvider, universalLinkRepositoryProvider, urlLinkHandlerProvider, releaseFamilyProvider, resourcesProvider);
  }

  /**
   * Here resolver is a DeepLinkResolver. The six parameters must stay in the constructor's order.
   */
  public static LinkRoutingViewModel newInstance(DeepLinkResolver resolver,
      PushNotificationsRepository pushNotificationsRepository, UniversalLinkRepository universalLinkRepository, UrlLinkHandler urlLinkHandler,
      ReleaseFamily releaseFamily, Resources resources) {
    return new LinkRoutingViewModel(resolver, pushNotificationsRepository, universalLinkRepository, urlLinkHandler, releaseFamily, resources);
  }

  @Override
  public LinkRoutingViewModel get() {
    // Arguments are evaluated left to right, so if several providers fail, the exception that
    // surfaces comes from the first failing one in this order.
    return newInstance(deepLinkProvider.get(), pushNotificationsRepositoryProvider.get(), universalLinkRepositoryProvider.get(), urlLinkHandlerProvider.get(), releaseFamilyProvider.get(), resourcesProvider.get());
  }
}
