package app.di6;

import app.links.AppConfigManager;
import app.links.LinkServiceProvider;

public final class AppConfigManagerFactory implements mn.e<AppConfigManager> {
  private final AppModule2 module;

  private final yo.a<LinkServiceProvider> provider;

  public AppConfigManagerFactory(AppModule2 module, yo.a<LinkServiceProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AppConfigManagerFactory create(AppModule2 module, yo.a<LinkServiceProvider> provider) {
    return new AppConfigManagerFactory(module, provider);
  }

  /**
   * Maps a LinkServiceProvider to AppConfigManager through getPolicyStore. The provider is
   * resolved anew on each get().
   */
  public static AppConfigManager provideAppConfigManager(AppModule2 instance, LinkServiceProvider linkServiceProvider) {
    return mn.j.f(instance.getPolicyStore(linkServiceProvider));
  }

  @Override
  public AppConfigManager get() {
    return provideAppConfigManager(module, provider.get());
  }
}
