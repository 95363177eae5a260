/*
 * Sets the two injected fields of a LargeImagePreviewDialogFragment: the theming manager and the
 * image loader. The constructor or create stores the providers; injectMembers asks each for a
 * value and passes it to the static method that assigns that field. Each static method can also be
 * called alone.
 */
package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.utilities.ImageLoader;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of LargeImagePreviewDialogFragment. They must be set before the object is used, because its
 * constructor leaves them unset.
 */
public final class LargeImagePreviewDialogFragment_MembersInjector implements MembersInjector<LargeImagePreviewDialogFragment> {
  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public LargeImagePreviewDialogFragment_MembersInjector(Provider<ThemingManager> themingManagerProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.themingManagerProvider = themingManagerProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<LargeImagePreviewDialogFragment> create(Provider<ThemingManager> themingManagerProvider, Provider<ImageLoader> imageLoaderProvider) {
    return new LargeImagePreviewDialogFragment_MembersInjector(themingManagerProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(LargeImagePreviewDialogFragment instance) {
    // Theming is set before the loader; if the theming provider throws, the loader field is left
    // unset.
    injectThemingManager(instance, themingManagerProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectThemingManager(LargeImagePreviewDialogFragment instance, ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  /**
   * Assigns without a null check, replacing any earlier loader.
   */
  public static void injectImageLoader(LargeImagePreviewDialogFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
