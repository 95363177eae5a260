/*
 * Supplies an ExternalBrowserManager from the LinksComponent via the module's getSecurityEnforcer.
 * It has the same shape as the AppConfigManager and EmailSender factories.
 */
package app.di6;

import app.links.ExternalBrowserManager;
import app.links.LinksComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExternalBrowserManagerFactory implements Factory<ExternalBrowserManager> {
  private final AppModule2 module;

  private final Provider<LinksComponent> provider;

  public ExternalBrowserManagerFactory(AppModule2 module, Provider<LinksComponent> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ExternalBrowserManagerFactory create(AppModule2 module, Provider<LinksComponent> provider) {
    return new ExternalBrowserManagerFactory(module, provider);
  }

  /**
   * Builds ExternalBrowserManager from getSecurityEnforcer. It uses the LinksComponent
   * resolved at that get(), the same input type as the other link factories.
   */
  public static ExternalBrowserManager provideExternalBrowserManager(AppModule2 instance, LinksComponent linkServiceProvider) {
    // A null from getSecurityEnforcer throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.getSecurityEnforcer(linkServiceProvider));
  }

  @Override
  public ExternalBrowserManager get() {
    // Resolves the LinksComponent first and then calls the static method. The factory stores no
    // result, so each call builds again.
    return provideExternalBrowserManager(module, provider.get());
  }
}
