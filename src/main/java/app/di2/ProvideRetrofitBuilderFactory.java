/*
 * Supplies a Retrofit.Builder by passing Gson from its provider to provideRetrofitBuilder. Every
 * get() returns a new, unfinished builder that callers still give a base URL and build.
 */
package app.di2;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final AppModule2 module;

  private final Provider<Gson> provider;

  public ProvideRetrofitBuilderFactory(AppModule2 module, Provider<Gson> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideRetrofitBuilderFactory create(AppModule2 module, Provider<Gson> provider) {
    return new ProvideRetrofitBuilderFactory(module, provider);
  }

  public static Retrofit.Builder proxyProvideRetrofitBuilder(AppModule2 instance, Gson gson) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder(gson));
  }

  @Override
  public Retrofit.Builder get() {
    return proxyProvideRetrofitBuilder(module, provider.get());
  }
}
