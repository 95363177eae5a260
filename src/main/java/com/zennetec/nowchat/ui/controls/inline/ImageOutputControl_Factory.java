/*
 * Dagger Factory for ImageOutputControl, whose only dependency is an ImageLoader. The constructor
 * and create store that provider, and each get() reads it and builds a new control through
 * newInstance.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.utilities.ImageLoader;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ImageOutputControl from what the providers return.
 */
public final class ImageOutputControl_Factory implements Factory<ImageOutputControl> {
  private final Provider<ImageLoader> imageLoaderProvider;

  public ImageOutputControl_Factory(Provider<ImageLoader> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public ImageOutputControl get() {
    // The ImageLoader is fetched again on every call, so any sharing between controls depends on
    // the provider.
    ImageOutputControl instance = newInstance(imageLoaderProvider.get());
    return instance;
  }

  public static ImageOutputControl_Factory create(Provider<ImageLoader> imageLoaderProvider) {
    return new ImageOutputControl_Factory(imageLoaderProvider);
  }

  public static ImageOutputControl newInstance(ImageLoader imageLoader) {
    return new ImageOutputControl(imageLoader);
  }
}
