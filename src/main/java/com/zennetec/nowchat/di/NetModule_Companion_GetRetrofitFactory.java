/*
 * Supplies the Retrofit by passing Moshi, the base URL and the OkHttpClient to
 * NetModule.getRetrofit, and rejects a null result. The three inputs are held as providers and
 * read on every get(), so each call builds a new Retrofit from their current values.
 */
package com.zennetec.nowchat.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Provides Retrofit through NetModule_Companion.getRetrofit.
 */
public final class NetModule_Companion_GetRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Moshi> moshiProvider;

  /**
   * The module strips trailing slashes from this value and appends exactly one.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetModule_Companion_GetRetrofitFactory(Provider<Moshi> moshiProvider, Provider<String> baseUrlProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.moshiProvider = moshiProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return getRetrofit(moshiProvider.get(), baseUrlProvider.get(), okHttpClientProvider.get());
  }

  public static NetModule_Companion_GetRetrofitFactory create(Provider<Moshi> moshiProvider, Provider<String> baseUrlProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetModule_Companion_GetRetrofitFactory(moshiProvider, baseUrlProvider, okHttpClientProvider);
  }

  public static Retrofit getRetrofit(Moshi moshi, String baseUrl, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.getRetrofit(moshi, baseUrl, okHttpClient));
  }
}
