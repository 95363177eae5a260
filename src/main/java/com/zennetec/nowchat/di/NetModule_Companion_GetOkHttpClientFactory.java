/*
 * Supplies an OkHttpClient by asking an OkHttpClientProvider to build one, and rejects a null
 * result. Each get() calls getOkHttpClient again, which runs OkHttpClient.Builder anew. Whether
 * clients are shared therefore depends on how the graph scopes this binding.
 */
package com.zennetec.nowchat.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Provides OkHttpClient through NetModule_Companion.getOkHttpClient.
 */
public final class NetModule_Companion_GetOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<OkHttpClientProvider> okHttpClientProviderProvider;

  public NetModule_Companion_GetOkHttpClientFactory(Provider<OkHttpClientProvider> okHttpClientProviderProvider) {
    this.okHttpClientProviderProvider = okHttpClientProviderProvider;
  }

  @Override
  public OkHttpClient get() {
    // The provider is fetched first, and the client is built only when get() runs.
    return getOkHttpClient(okHttpClientProviderProvider.get());
  }

  public static NetModule_Companion_GetOkHttpClientFactory create(Provider<OkHttpClientProvider> okHttpClientProviderProvider) {
    return new NetModule_Companion_GetOkHttpClientFactory(okHttpClientProviderProvider);
  }

  public static OkHttpClient getOkHttpClient(OkHttpClientProvider okHttpClientProvider) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.getOkHttpClient(okHttpClientProvider));
  }
}
