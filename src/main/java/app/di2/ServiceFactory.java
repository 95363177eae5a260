package app.di2;

import app.rest.tracking.SubdomainApi;

import mn.Factory;

import mn.Preconditions;

import yo.Provider;

/**
 * Supplies the SubdomainApi from AppModule2.provideSessionService, built from a retrofit builder
 * and a network builder.
 */
public final class ServiceFactory implements Factory<SubdomainApi> {
  private final AppModule2 appModule2;

  private final Provider<ew.t_2.b> retrofitBuilderProvider;

  private final Provider<er.a0_2.a> builderProvider;

  public ServiceFactory(AppModule2 appModule2,
      Provider<ew.t_2.b> retrofitBuilderProvider,
      Provider<er.a0_2.a> builderProvider) {
    this.appModule2 = appModule2;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.builderProvider = builderProvider;
  }

  public static ServiceFactory create(AppModule2 appModule2,
      Provider<ew.t_2.b> retrofitBuilderProvider,
      Provider<er.a0_2.a> builderProvider) {
    return new ServiceFactory(appModule2, retrofitBuilderProvider, builderProvider);
  }

  public static SubdomainApi provideService(AppModule2 appModule2,
      ew.t_2.b retrofitBuilder, er.a0_2.a builder) {
    return Preconditions.f(appModule2.provideSessionService(retrofitBuilder, builder));
  }

  /**
   * Both builders are resolved on every call and handed to the module together.
   */
  @Override
  public SubdomainApi get() {
    return provideService(appModule2, retrofitBuilderProvider.get(), builderProvider.get());
  }
}
