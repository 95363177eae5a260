/*
 * Dagger factory for CustomMapRestServiceProvider. get() resolves a Retrofit.Builder, an
 * OkHttpClient.Builder and the AnalyticsTracker on each call and passes them to provide(), which
 * constructs the service provider from them.
 */
package app.rest.tracking;

import app.data2.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceClientFactory implements Factory<CustomMapRestServiceProvider> {
  // Supplies builders rather than built clients, so the receiving CustomMapRestServiceProvider
  // gets objects that can still be configured.
  private final Provider<Retrofit.Builder> clientBuilderProvider;

  private final Provider<OkHttpClient.Builder> clientFactoryProvider;

  private final Provider<AnalyticsTracker> settingsProvider;

  public ServiceClientFactory(Provider<Retrofit.Builder> clientBuilderProvider,
      Provider<OkHttpClient.Builder> clientFactoryProvider,
      Provider<AnalyticsTracker> settingsProvider) {
    this.clientBuilderProvider = clientBuilderProvider;
    this.clientFactoryProvider = clientFactoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CustomMapRestServiceProvider get() {
    return provide(clientBuilderProvider.get(), clientFactoryProvider.get(), settingsProvider.get());
  }

  public static ServiceClientFactory create(
      Provider<Retrofit.Builder> clientBuilderProvider,
      Provider<OkHttpClient.Builder> clientFactoryProvider,
      Provider<AnalyticsTracker> settingsProvider) {
    return new ServiceClientFactory(clientBuilderProvider, clientFactoryProvider, settingsProvider);
  }

  // Argument order follows the constructor: Retrofit builder, OkHttp builder, then tracker.
  public static CustomMapRestServiceProvider provide(Retrofit.Builder clientBuilderProvider,
      OkHttpClient.Builder clientFactoryProvider, AnalyticsTracker settingsProvider) {
    return new CustomMapRestServiceProvider(clientBuilderProvider, clientFactoryProvider, settingsProvider);
  }
}
