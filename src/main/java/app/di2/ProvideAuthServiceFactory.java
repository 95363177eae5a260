package app.di2;

import app.rest.tracking.AppseeConsentApi;

public final class ProvideAuthServiceFactory implements mn.e<AppseeConsentApi> {
  private final AppModule2 module;

  private final yo.a<ew.t_2.b> provider;

  public ProvideAuthServiceFactory(AppModule2 module, yo.a<ew.t_2.b> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideAuthServiceFactory create(AppModule2 module,
      yo.a<ew.t_2.b> provider) {
    return new ProvideAuthServiceFactory(module, provider);
  }

  public static AppseeConsentApi proxyProvideAuthService(AppModule2 instance, ew.t_2.b builder) {
    // Needs only the builder, since provideAuthService sets no client of its own.
    return mn.j.f(instance.provideAuthService(builder));
  }

  @Override
  public AppseeConsentApi get() {
    return proxyProvideAuthService(module, provider.get());
  }
}
