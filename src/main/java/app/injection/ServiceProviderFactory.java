package app.injection;

import app.deeplink.LinkResultMapper;

import com.zennetec.mobilesky.utils.UrlLinkHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new LinkViewModel2 on every get(), fetching both dependencies at that moment.
 */
public final class ServiceProviderFactory implements Factory<LinkViewModel2> {
  private final Provider<UrlLinkHandler> utils;

  private final Provider<LinkResultMapper> provider;

  public ServiceProviderFactory(
      Provider<UrlLinkHandler> utils, Provider<LinkResultMapper> provider) {
    this.utils = utils;
    this.provider = provider;
  }

  public static ServiceProviderFactory create(
      Provider<UrlLinkHandler> utils, Provider<LinkResultMapper> provider) {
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
