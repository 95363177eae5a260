package app.di2;

import android.content.Context;

import com.google.gson.Gson;

import app.rest.tracking.PreAuthApi;

/**
 * Holds four providers because provideApiService takes the builder, the Gson, the Context and the
 * client builder, in that order.
 */
public final class ProvideApiServiceFactory implements mn.e<PreAuthApi> {
  private final AppModule2 module;

  private final yo.a<ew.t_2.b> builderProvider;

  private final yo.a<Gson> gsonProvider;

  private final yo.a<Context> contextProvider;

  private final yo.a<er.a0_2.a> clientBuilderProvider;

  public ProvideApiServiceFactory(AppModule2 module, yo.a<ew.t_2.b> builderProvider,
      yo.a<Gson> gsonProvider, yo.a<Context> contextProvider,
      yo.a<er.a0_2.a> clientBuilderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.clientBuilderProvider = clientBuilderProvider;
  }

  public static ProvideApiServiceFactory create(AppModule2 module,
      yo.a<ew.t_2.b> builderProvider, yo.a<Gson> gsonProvider,
      yo.a<Context> contextProvider, yo.a<er.a0_2.a> clientBuilderProvider) {
    return new ProvideApiServiceFactory(module, builderProvider, gsonProvider, contextProvider,
        clientBuilderProvider);
  }

  public static PreAuthApi proxyProvideApiService(AppModule2 instance, ew.t_2.b builder, Gson gson,
      Context context, er.a0_2.a clientBuilderProvider) {
    return mn.j.f(instance.provideApiService(builder, gson, context, clientBuilderProvider));
  }

  @Override
  public PreAuthApi get() {
    // All four providers are resolved on each get(), in the order the module method declares them.
    return proxyProvideApiService(module, builderProvider.get(), gsonProvider.get(), contextProvider.get(), clientBuilderProvider.get());
  }
}
