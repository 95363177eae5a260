/*
 * Dagger factory for the PreAuthApi service. get() resolves four providers (Retrofit builder,
 * Gson, Context and OkHttp client builder) and hands them, with the module, to provideApiService.
 * It throws if the result is null. The providers are resolved on every get(), left to right, never
 * at construction.
 */
package app.di2;

import android.content.Context;

import com.google.gson.Gson;

import app.rest.tracking.PreAuthApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ProvideApiServiceFactory implements Factory<PreAuthApi> {
  private final AppModule2 module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the OkHttpClient builder whose build() gives this service its own client.
   */
  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  public ProvideApiServiceFactory(AppModule2 module, Provider<Retrofit.Builder> builderProvider,
      Provider<Gson> gsonProvider, Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
    this.clientBuilderProvider = clientBuilderProvider;
  }

  public static ProvideApiServiceFactory create(AppModule2 module,
      Provider<Retrofit.Builder> builderProvider, Provider<Gson> gsonProvider,
      Provider<Context> contextProvider, Provider<OkHttpClient.Builder> clientBuilderProvider) {
    return new ProvideApiServiceFactory(module, builderProvider, gsonProvider, contextProvider,
        clientBuilderProvider);
  }

  public static PreAuthApi proxyProvideApiService(AppModule2 instance, Retrofit.Builder builder, Gson gson,
      Context context, OkHttpClient.Builder clientBuilderProvider) {
    // Arguments follow provideApiService's order: Retrofit builder, Gson, Context, then the OkHttp
    // builder.
    return Preconditions.checkNotNullFromProvides(instance.provideApiService(builder, gson, context, clientBuilderProvider));
  }

  @Override
  public PreAuthApi get() {
    return proxyProvideApiService(module, builderProvider.get(), gsonProvider.get(), contextProvider.get(), clientBuilderProvider.get());
  }
}
