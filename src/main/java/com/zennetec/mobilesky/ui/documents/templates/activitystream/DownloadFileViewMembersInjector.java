package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.VideoThumbnailLoader;

import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.storage.FileStore;

/**
 * Assigns the graph's objects straight into the package-private fields of DownloadFileView, which
 * the view's constructor asks the app graph for (AppComponent.injectDownloadFileView), so those
 * fields cannot become private.
 */
public final class DownloadFileViewMembersInjector {

  private DownloadFileViewMembersInjector() {
  }

  public static void injectUrlBuilder(DownloadFileView instance, VideoThumbnailLoader urlBuilder) {
    instance.urlBuilder = urlBuilder;
  }

  public static void injectFileStorage(DownloadFileView instance, FileStore fileStorage) {
    instance.fileStorage = fileStorage;
  }

  public static void injectRestClient(DownloadFileView instance, SdkManager restClient) {
    instance.restClient = restClient;
  }

  public static void injectIntentFactory(DownloadFileView instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectConnectivity(DownloadFileView instance, OfflineModeManager connectivity) {
    instance.connectivity = connectivity;
  }
}
