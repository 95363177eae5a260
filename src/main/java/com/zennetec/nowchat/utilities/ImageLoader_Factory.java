/*
 * Builds ImageLoader objects for Dagger from a Picasso provider and a URL helper provider. get()
 * asks both providers each time and passes their values to newInstance, which calls the
 * constructor; create and newInstance are static shortcuts.
 */
package com.zennetec.nowchat.utilities;

import com.squareup.picasso.Picasso;
import com.zennetec.nowchat.helpers.UrlUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ImageLoader from what the providers return.
 */
public final class ImageLoader_Factory implements Factory<ImageLoader> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  public ImageLoader_Factory(Provider<Picasso> picassoProvider, Provider<UrlUtils> urlUtilsProvider) {
    this.picassoProvider = picassoProvider;
    this.urlUtilsProvider = urlUtilsProvider;
  }

  @Override
  public ImageLoader get() {
    // Picasso is asked before the URL helper; nothing is cached, so two calls give two loaders.
    ImageLoader instance = newInstance(picassoProvider.get(), urlUtilsProvider.get());
    return instance;
  }

  public static ImageLoader_Factory create(Provider<Picasso> picassoProvider, Provider<UrlUtils> urlUtilsProvider) {
    return new ImageLoader_Factory(picassoProvider, urlUtilsProvider);
  }

  public static ImageLoader newInstance(Picasso picasso, UrlUtils urlUtils) {
    return new ImageLoader(picasso, urlUtils);
  }
}
