/*
 * Supplies an AppConfigManager from a LinksComponent via the module's getPolicyStore. create and
 * the constructor only store the module and provider; all the work happens in get().
 */
package app.di6;

import app.links.AppConfigManager;
import app.links.LinksComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppConfigManagerFactory implements Factory<AppConfigManager> {
  private final AppModule2 module;

  /**
   * Source of the LinksComponent; it is queried on every get() and its value is never held.
   */
  private final Provider<LinksComponent> provider;

  public AppConfigManagerFactory(AppModule2 module, Provider<LinksComponent> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AppConfigManagerFactory create(AppModule2 module, Provider<LinksComponent> provider) {
    return new AppConfigManagerFactory(module, provider);
  }

  /**
   * Maps a LinksComponent to AppConfigManager through getPolicyStore. The provider is
   * resolved anew on each get().
   */
  public static AppConfigManager provideAppConfigManager(AppModule2 instance, LinksComponent linkServiceProvider) {
    // A null from getPolicyStore becomes a NullPointerException here, so it never reaches whoever
    // injects AppConfigManager.
    return Preconditions.checkNotNullFromProvides(instance.getPolicyStore(linkServiceProvider));
  }

  @Override
  public AppConfigManager get() {
    return provideAppConfigManager(module, provider.get());
  }
}
