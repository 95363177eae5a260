/*
 * Builds PictureCarouselInlineControl objects from an image loader, an interaction handler, a
 * ThemingManager and the Application. The four providers are kept unresolved until get(). get()
 * asks each provider once and passes the values to newInstance(), which calls the control's
 * constructor. The Application value is what the control later uses to inflate its image views.
 */
package com.zennetec.nowchat.ui.controls.inline.imageCarousel;

import android.app.Application;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.utilities.ImageLoader;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new PictureCarouselInlineControl from what the providers return.
 */
public final class PictureCarouselInlineControl_Factory implements Factory<PictureCarouselInlineControl> {
  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  /**
   * Resolved on each get() like the other providers, so the control receives the manager this
   * provider yields at that time.
   */
  private final Provider<ThemingManager> themingManagerProvider;

  /**
   * Provides the context that the control passes to LayoutInflater.from() for each carousel item.
   */
  private final Provider<Application> applicationProvider;

  public PictureCarouselInlineControl_Factory(Provider<ImageLoader> imageLoaderProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<ThemingManager> themingManagerProvider, Provider<Application> applicationProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PictureCarouselInlineControl get() {
    // Providers are asked left to right, matching the constructor: loader, handler, theming
    // manager, application.
    PictureCarouselInlineControl instance = newInstance(imageLoaderProvider.get(), uiInteractionHandlerProvider.get(), themingManagerProvider.get(), applicationProvider.get());
    return instance;
  }

  public static PictureCarouselInlineControl_Factory create(Provider<ImageLoader> imageLoaderProvider, Provider<UIInteractionHandler> uiInteractionHandlerProvider, Provider<ThemingManager> themingManagerProvider, Provider<Application> applicationProvider) {
    return new PictureCarouselInlineControl_Factory(imageLoaderProvider, uiInteractionHandlerProvider, themingManagerProvider, applicationProvider);
  }

  public static PictureCarouselInlineControl newInstance(ImageLoader imageLoader, UIInteractionHandler uiInteractionHandler, ThemingManager themingManager, Application application) {
    return new PictureCarouselInlineControl(imageLoader, uiInteractionHandler, themingManager, application);
  }
}
