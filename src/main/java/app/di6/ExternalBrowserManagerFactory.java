package app.di6;

import app.links.ExternalBrowserManager;
import app.links.LinkServiceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExternalBrowserManagerFactory implements Factory<ExternalBrowserManager> {
  private final AppModule2 module;

  private final Provider<LinkServiceProvider> provider;

  public ExternalBrowserManagerFactory(AppModule2 module, Provider<LinkServiceProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ExternalBrowserManagerFactory create(AppModule2 module, Provider<LinkServiceProvider> provider) {
    return new ExternalBrowserManagerFactory(module, provider);
  }

  /**
   * Builds ExternalBrowserManager from getSecurityEnforcer. It uses the LinkServiceProvider
   * resolved at that get(), the same input type as the other link factories.
   */
  public static ExternalBrowserManager provideExternalBrowserManager(AppModule2 instance, LinkServiceProvider linkServiceProvider) {
    return Preconditions.checkNotNullFromProvides(instance.getSecurityEnforcer(linkServiceProvider));
  }

  @Override
  public ExternalBrowserManager get() {
    return provideExternalBrowserManager(module, provider.get());
  }
}
