/*
 * Static setters, one for each package-private injected field of MultiAttachmentFragment; each
 * assigns its argument as given, with no checks.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.utils.VideoThumbnailLoader;

import app.activitystream.ClickableSpanBuilder;
import app.core2.OfflineModeManager;
import app.data2.SdkManager;

/**
 * Assigns the activity stream page's own members straight into its package-private fields; the
 * attachment screen's members are injected as for every attachment screen.
 */
public final class MultiAttachmentFragmentMembersInjector {

  /**
   * Private, so no instance can be made; only the static setters are used.
   */
  private MultiAttachmentFragmentMembersInjector() {
  }

  /**
   * The fragment reads this in createViewModel, so it must be set before that first call.
   */
  public static void injectViewModelFactory(MultiAttachmentFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectOfflineModeManager(MultiAttachmentFragment instance, OfflineModeManager offlineModeManager) {
    instance.offlineModeManager = offlineModeManager;
  }

  public static void injectThumbnailLoader(MultiAttachmentFragment instance, VideoThumbnailLoader thumbnailLoader) {
    instance.thumbnailLoader = thumbnailLoader;
  }

  public static void injectClickableSpanBuilder(MultiAttachmentFragment instance, ClickableSpanBuilder clickableSpanBuilder) {
    instance.clickableSpanBuilder = clickableSpanBuilder;
  }

  /**
   * Read by loadStream on every load to get the active session.
   */
  public static void injectSdkManager(MultiAttachmentFragment instance, SdkManager sdkManager) {
    instance.sdkManager = sdkManager;
  }
}
