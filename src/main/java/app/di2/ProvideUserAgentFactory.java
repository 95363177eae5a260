package app.di2;

import android.content.res.Resources;

import app.data2.ClientSession;

public final class ProvideUserAgentFactory implements mn.e<String> {
  private final AppModule module;

  private final yo.a<ClientSession> settingsProvider;

  private final yo.a<Resources> resourcesProvider;

  public ProvideUserAgentFactory(AppModule module,
      yo.a<ClientSession> settingsProvider, yo.a<Resources> resourcesProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static ProvideUserAgentFactory create(AppModule module,
      yo.a<ClientSession> settingsProvider, yo.a<Resources> resourcesProvider) {
    return new ProvideUserAgentFactory(module, settingsProvider, resourcesProvider);
  }

  public static String proxyProvideUserAgent(AppModule instance, ClientSession settings,
      Resources resources) {
    // Despite the user agent naming, the String comes from AppModule.provideLoginLabel, built from
    // the client session and the resources.
    return mn.j.f(instance.provideLoginLabel(settings, resources));
  }

  @Override
  public String get() {
    return proxyProvideUserAgent(module, settingsProvider.get(), resourcesProvider.get());
  }
}
