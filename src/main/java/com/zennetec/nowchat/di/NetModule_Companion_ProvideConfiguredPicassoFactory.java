/*
 * Supplies the chat's Picasso, which NetModule builds from the Android context, the OkHttpClient
 * and an LruCache, and rejects a null result. Images are downloaded with that same OkHttpClient,
 * so they pass through its interceptor. They carry the Authorization and host headers and use the
 * shared cookie store. Each get() builds a new Picasso; the cache passed in decides which images
 * stay in memory.
 */
package com.zennetec.nowchat.di;

import android.content.Context;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Provides Picasso through NetModule_Companion.provideConfiguredPicasso.
 */
public final class NetModule_Companion_ProvideConfiguredPicassoFactory implements Factory<Picasso> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<LruCache> cacheProvider;

  public NetModule_Companion_ProvideConfiguredPicassoFactory(Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<LruCache> cacheProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public Picasso get() {
    return provideConfiguredPicasso(contextProvider.get(), okHttpClientProvider.get(), cacheProvider.get());
  }

  public static NetModule_Companion_ProvideConfiguredPicassoFactory create(Provider<Context> contextProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<LruCache> cacheProvider) {
    return new NetModule_Companion_ProvideConfiguredPicassoFactory(contextProvider, okHttpClientProvider, cacheProvider);
  }

  public static Picasso provideConfiguredPicasso(Context context, OkHttpClient okHttpClient, LruCache cache) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.provideConfiguredPicasso(context, okHttpClient, cache));
  }
}
