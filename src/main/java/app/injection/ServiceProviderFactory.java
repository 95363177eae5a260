/*
 * Supplies Dagger with LinkHandlingViewModel instances built from a URL link handler and a link
 * result mapper.
 */
package app.injection;

import app.deeplink.LinkResultMapper;

import com.zennetec.mobilesky.utils.UrlLinkHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new LinkHandlingViewModel on every get(), fetching both dependencies at that moment.
 */
public final class ServiceProviderFactory implements Factory<LinkHandlingViewModel> {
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
   * Static builder that takes already resolved dependencies, so a view model can be made without
   * going through the Provider fields.
   */
  public static LinkHandlingViewModel provideInstance(
      UrlLinkHandler urlLinkHandler, LinkResultMapper linkResultMapper) {
    return new LinkHandlingViewModel(urlLinkHandler, linkResultMapper);
  }

  @Override
  public LinkHandlingViewModel get() {
    // Both Providers are asked for a value on every call; nothing is cached between calls.
    return provideInstance(utils.get(), provider.get());
  }
}
