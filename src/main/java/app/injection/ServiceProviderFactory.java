package app.injection;

import app.deeplink.LinkResultMapper;

import com.zennetec.mobilesky.utils.UrlLinkHandler;

/**
 * Creates a new LinkViewModel2 on every get(), fetching both dependencies at that moment.
 */
public final class ServiceProviderFactory implements mn.e<LinkViewModel2> {
  private final yo.a<UrlLinkHandler> utils;

  private final yo.a<LinkResultMapper> provider;

  public ServiceProviderFactory(
      yo.a<UrlLinkHandler> utils, yo.a<LinkResultMapper> provider) {
    this.utils = utils;
    this.provider = provider;
  }

  public static ServiceProviderFactory create(
      yo.a<UrlLinkHandler> utils, yo.a<LinkResultMapper> provider) {
    return new ServiceProviderFactory(utils, provider);
  }

  /**
   * Static path for building the view model from values already resolved.
   */
  public static LinkViewModel2 provideInstance(
      UrlLinkHandler urlLinkHandler, LinkResultMapper linkResultMapper) {
    return new LinkViewModel2(urlLinkHandler, linkResultMapper);
  }

  @Override
  public LinkViewModel2 get() {
    return provideInstance(utils.get(), provider.get());
  }
}
