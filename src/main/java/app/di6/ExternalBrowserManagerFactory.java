package app.di6;

import app.links.ExternalBrowserManager;
import app.links.LinkServiceProvider;

public final class ExternalBrowserManagerFactory implements mn.e<ExternalBrowserManager> {
  private final AppModule2 module;

  private final yo.a<LinkServiceProvider> provider;

  public ExternalBrowserManagerFactory(AppModule2 module, yo.a<LinkServiceProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ExternalBrowserManagerFactory create(AppModule2 module, yo.a<LinkServiceProvider> provider) {
    return new ExternalBrowserManagerFactory(module, provider);
  }

  /**
   * Builds ExternalBrowserManager from getSecurityEnforcer. It uses the LinkServiceProvider
   * resolved at that get(), the same input type as the other link factories.
   */
  public static ExternalBrowserManager provideExternalBrowserManager(AppModule2 instance, LinkServiceProvider linkServiceProvider) {
    return mn.j.f(instance.getSecurityEnforcer(linkServiceProvider));
  }

  @Override
  public ExternalBrowserManager get() {
    return provideExternalBrowserManager(module, provider.get());
  }
}
