/*
 * Dagger factory for ImageOutputTransformer that stores one Resources provider. Each get()
 * resolves it and builds a new transformer through newInstance, which also accepts a ready
 * Resources when no provider is at hand.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ImageOutputTransformer from what the providers return.
 */
public final class ImageOutputTransformer_Factory implements Factory<ImageOutputTransformer> {
  private final Provider<Resources> resourcesProvider;

  public ImageOutputTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ImageOutputTransformer get() {
    ImageOutputTransformer instance = newInstance(resourcesProvider.get());
    return instance;
  }

  public static ImageOutputTransformer_Factory create(Provider<Resources> resourcesProvider) {
    return new ImageOutputTransformer_Factory(resourcesProvider);
  }

  public static ImageOutputTransformer newInstance(Resources resources) {
    return new ImageOutputTransformer(resources);
  }
}
