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
  private final Provider<DeepLinkResolver> deepLinkProvider;

  private final Provider<PushNotificationsRepository> linkProvider;

  private final Provider<UniversalLinkRepository> stateProvider;

  private final Provider<UrlLinkHandler> networkProvider;

  /**
   * Despite its name, this provider supplies a ReleaseFamily, which the view model receives as its
   * converter argument.
   */
  private final Provider<ReleaseFamily> converterProvider;

  private final Provider<Resources> resourcesProvider;

  public LinkRoutingViewModelFactory(Provider<DeepLinkResolver> deepLinkProvider,
      Provider<PushNotificationsRepository> linkProvider,
      Provider<UniversalLinkRepository> stateProvider, Provider<UrlLinkHandler> networkProvider,
      Provider<ReleaseFamily> converterProvider, Provider<Resources> resourcesProvider) {
    this.deepLinkProvider = deepLinkProvider;
    this.linkProvider = linkProvider;
    this.stateProvider = stateProvider;
    this.networkProvider = networkProvider;
    this.converterProvider = converterProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static LinkRoutingViewModelFactory create(Provider<DeepLinkResolver> deepLinkProvider,
      Provider<PushNotificationsRepository> linkProvider,
      Provider<UniversalLinkRepository> stateProvider,
      Provider<UrlLinkHandler> networkProvider, Provider<ReleaseFamily> converterProvider,
      Provider<Resources> resourcesProvider) {
    return new LinkRoutingViewModelFactory(deepLinkProvider, linkProvider, stateProvider, networkProvider, converterProvider, resourcesProvider);
  }

  /**
   * Here resolver is a DeepLinkResolver. The six parameters must stay in the constructor's order.
   */
  public static LinkRoutingViewModel newInstance(DeepLinkResolver resolver,
      PushNotificationsRepository link, UniversalLinkRepository state, UrlLinkHandler network,
      ReleaseFamily converter, Resources resources) {
    return new LinkRoutingViewModel(resolver, link, state, network, converter, resources);
  }

  @Override
  public LinkRoutingViewModel get() {
    // Every provider is resolved on each call. Each view model gets its own handler and repository
    // unless those providers return shared instances.
    return newInstance(deepLinkProvider.get(), linkProvider.get(), stateProvider.get(), networkProvider.get(), converterProvider.get(), resourcesProvider.get());
  }
}
