/*
 * Dagger factory for BayeuxClientProvider. get() queries all five providers on every call and
 * passes their values to newInstance in constructor order: Moshi, base URL, OkHttp client
 * provider, ConnectivityManager, SocketFactory. Any sharing between the providers that get()
 * returns comes only from how the injected providers are scoped.
 */
package com.zennetec.nowchat.amb;

import android.net.ConnectivityManager;
import com.squareup.moshi.Moshi;
import com.zennetec.nowchat.di.OkHttpClientProvider;
import dagger.internal.Factory;
import javax.inject.Provider;
import javax.net.SocketFactory;

/**
 * Each get() builds a new BayeuxClientProvider from what the providers return.
 */
public final class BayeuxClientProvider_Factory implements Factory<BayeuxClientProvider> {
  private final Provider<Moshi> moshiProvider;

  /**
   * The base URL comes from a plain String provider; BayeuxClientProvider trims trailing slashes
   * from it and appends "/amb" to form the endpoint.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClientProvider> okHttpClientProviderProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<SocketFactory> socketFactoryProvider;

  public BayeuxClientProvider_Factory(Provider<Moshi> moshiProvider, Provider<String> baseUrlProvider, Provider<OkHttpClientProvider> okHttpClientProviderProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<SocketFactory> socketFactoryProvider) {
    this.moshiProvider = moshiProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProviderProvider = okHttpClientProviderProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.socketFactoryProvider = socketFactoryProvider;
  }

  @Override
  public BayeuxClientProvider get() {
    BayeuxClientProvider instance = newInstance(moshiProvider.get(), baseUrlProvider.get(), okHttpClientProviderProvider.get(), connectivityManagerProvider.get(), socketFactoryProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is queried until get() runs.
   */
  public static BayeuxClientProvider_Factory create(Provider<Moshi> moshiProvider, Provider<String> baseUrlProvider, Provider<OkHttpClientProvider> okHttpClientProviderProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<SocketFactory> socketFactoryProvider) {
    return new BayeuxClientProvider_Factory(moshiProvider, baseUrlProvider, okHttpClientProviderProvider, connectivityManagerProvider, socketFactoryProvider);
  }

  /**
   * Builds directly from values that are already resolved, with no providers involved.
   */
  public static BayeuxClientProvider newInstance(Moshi moshi, String baseUrl, OkHttpClientProvider okHttpClientProvider, ConnectivityManager connectivityManager, SocketFactory socketFactory) {
    return new BayeuxClientProvider(moshi, baseUrl, okHttpClientProvider, connectivityManager, socketFactory);
  }
}
