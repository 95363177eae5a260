package app.di2;

import com.google.gson.Gson;

public final class ProvideRetrofitBuilderFactory implements mn.e<ew.t_2.b> {
  private final AppModule2 module;

  private final yo.a<Gson> provider;

  public ProvideRetrofitBuilderFactory(AppModule2 module, yo.a<Gson> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideRetrofitBuilderFactory create(AppModule2 module, yo.a<Gson> provider) {
    return new ProvideRetrofitBuilderFactory(module, provider);
  }

  public static ew.t_2.b proxyProvideRetrofitBuilder(AppModule2 instance, Gson gson) {
    // Each get() yields a new builder tied to the Gson resolved at that moment. Settings made on
    // one builder stay with that builder.
    return mn.j.f(instance.provideRetrofitBuilder(gson));
  }

  @Override
  public ew.t_2.b get() {
    return proxyProvideRetrofitBuilder(module, provider.get());
  }
}
