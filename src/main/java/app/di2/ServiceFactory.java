/*
 * Supplies the SubdomainApi binding by passing a Retrofit.Builder and an OkHttpClient.Builder to
 * AppModule2.provideSessionService. get resolves both builders on every call and routes them
 * through the static provideService. Neither builder is configured in this class.
 */
package app.di2;

import app.rest.tracking.SubdomainApi;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ServiceFactory implements Factory<SubdomainApi> {
  private final AppModule2 appModule2;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public ServiceFactory(AppModule2 appModule2,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.appModule2 = appModule2;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.builderProvider = builderProvider;
  }

  public static ServiceFactory create(AppModule2 appModule2,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new ServiceFactory(appModule2, retrofitBuilderProvider, builderProvider);
  }

  public static SubdomainApi provideService(AppModule2 appModule2,
      Retrofit.Builder retrofitBuilder, OkHttpClient.Builder builder) {
    // The Retrofit builder is passed before the OkHttp builder, matching provideSessionService's
    // parameter order; a null service throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(appModule2.provideSessionService(retrofitBuilder, builder));
  }

  @Override
  public SubdomainApi get() {
    return provideService(appModule2, retrofitBuilderProvider.get(), builderProvider.get());
  }
}
