/*
 * Loads a video thumbnail into an ImageLoader: from a local copy found through an
 * AttachmentSyncService when offline, or from the model's URL otherwise. The no-arg constructor
 * takes the service from the SdkManager singleton and leaves connectivity null, which switches the
 * offline check to a static app-level call.
 */
package com.zennetec.mobilesky.utils;

import android.widget.ImageView;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.general.UrlModel;

import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.image2.ImageLoader;
import app.offline3.AttachmentSyncService;

public class VideoThumbnailLoader {
  private final OfflineModeManager connectivity;
  private final AttachmentSyncService urlResolver;

  public VideoThumbnailLoader(OfflineModeManager connectivity,
                              AttachmentSyncService urlResolver) {
    this.connectivity = connectivity;
    this.urlResolver = urlResolver;
  }

  public VideoThumbnailLoader() {
    this.connectivity = null;
    this.urlResolver = SdkManager.getInstance().getAttachmentSyncService();
  }

  /**
   * Null when no resolver was supplied or when it returns null for this url.
   */
  public String resolveUrl(String url) {
    return urlResolver != null ? urlResolver.getSetting(url) : null;
  }

  /**
   * model must not be null; its full URL is the lookup key.
   */
  public String resolveModelUrl(UrlModel model) {
    return resolveUrl(model.getFullUrl());
  }

  public void loadThumbnail(ImageLoader view, UrlModel model) {
    // check connectivity. If we're in offline mode use the local copy
    boolean offlineMode =
        connectivity == null ? SkyNowApp.isLoggedIn() : connectivity.isOffline();

    if (offlineMode) {
      //load offline video thumbnail
      String localPath = resolveModelUrl(model);
      // With no local path the view is left untouched and keeps whatever it showed before.
      if (localPath == null) {
        return;
      }

      // The error drawable and scale type are set before loading, so a failed local load shows the
      // offline placeholder centered.
      view.setErrorDrawable(R.drawable.unavailable_video_in_offline_mode);
      view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      view.loadFile("offline", localPath);
    } else {
      // load the image from the model
      view.loadUrlModel(model);
    }
  }
}
