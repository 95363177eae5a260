/*
 * Supplies ImageResponseControl objects to Dagger's Factory contract. The factory holds one
 * provider for each constructor argument, and every get() asks both providers for a value and
 * passes them to newInstance. create() builds the factory from the two providers. newInstance()
 * builds a control directly from values already at hand, for callers that do not need a factory.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.utilities.ImageLoader;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ImageResponseControl from what the providers return.
 */
public final class ImageResponseControl_Factory implements Factory<ImageResponseControl> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  public ImageResponseControl_Factory(Provider<ImageLoader> imageLoaderProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  @Override
  public ImageResponseControl get() {
    // The loader is requested before the handler, in the order of the constructor's parameters.
    ImageResponseControl instance = newInstance(imageLoaderProvider.get(), uiInteractionHandlerProvider.get());
    return instance;
  }

  public static ImageResponseControl_Factory create(Provider<ImageLoader> imageLoaderProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new ImageResponseControl_Factory(imageLoaderProvider, uiInteractionHandlerProvider);
  }

  public static ImageResponseControl newInstance(ImageLoader imageLoader, UIInteractionHandler uiInteractionHandler) {
    return new ImageResponseControl(imageLoader, uiInteractionHandler);
  }
}
