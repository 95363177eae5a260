/*
 * Builds MediaUploader objects for Dagger from five providers. get() passes two of them on
 * unresolved and resolves the other three, then calls newInstance, which calls the constructor.
 * create builds the factory from the same five providers.
 */
package com.zennetec.nowchat.utilities;

import android.content.ContentResolver;
import com.squareup.moshi.Moshi;
import com.zennetec.nowchat.NowChat;
import dagger.internal.Factory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Each get() builds a new MediaUploader from what the providers return.
 */
public final class MediaUploader_Factory implements Factory<MediaUploader> {
  /**
   * This provider and the base url one are passed to the uploader itself, not asked here.
   */
  private final Provider<OkHttpClient> okHttpClientProviderProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<String> baseUrlProviderProvider;

  private final Provider<NowChat> nowChatProvider;

  public MediaUploader_Factory(Provider<OkHttpClient> okHttpClientProviderProvider, Provider<ContentResolver> contentResolverProvider, Provider<Moshi> moshiProvider, Provider<String> baseUrlProviderProvider, Provider<NowChat> nowChatProvider) {
    this.okHttpClientProviderProvider = okHttpClientProviderProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.moshiProvider = moshiProvider;
    this.baseUrlProviderProvider = baseUrlProviderProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public MediaUploader get() {
    // The client and base url providers go unresolved, so the uploader asks them on each upload;
    // the content resolver, Moshi and NowChat are asked once here, per built uploader. Each get()
    // gives a new uploader.
    MediaUploader instance = newInstance(okHttpClientProviderProvider, contentResolverProvider.get(), moshiProvider.get(), baseUrlProviderProvider, nowChatProvider.get());
    return instance;
  }

  public static MediaUploader_Factory create(Provider<OkHttpClient> okHttpClientProviderProvider, Provider<ContentResolver> contentResolverProvider, Provider<Moshi> moshiProvider, Provider<String> baseUrlProviderProvider, Provider<NowChat> nowChatProvider) {
    return new MediaUploader_Factory(okHttpClientProviderProvider, contentResolverProvider, moshiProvider, baseUrlProviderProvider, nowChatProvider);
  }

  public static MediaUploader newInstance(Provider<OkHttpClient> okHttpClientProvider, ContentResolver contentResolver, Moshi moshi, Provider<String> baseUrlProvider, NowChat nowChat) {
    return new MediaUploader(okHttpClientProvider, contentResolver, moshi, baseUrlProvider, nowChat);
  }
}
