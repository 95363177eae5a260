package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.media.MediaMetadataRetriever;

import com.zennetec.mobilesky.utils.VideoThumbnailLoader;

import dagger.MembersInjector;

import app.core2.OfflineModeManager;
import app.privacy.CollectionBlockStatus;
import app.data2.ServiceNowManager;
import app.storage.FileStore;

/**
 * Assigns dependencies straight into the package-private fields of VideoPreviewView, so those
 * fields cannot become private without breaking this class. Each call overwrites the field as
 * given, with no null check.
 */
public final class VideoPreviewViewMembersInjector implements MembersInjector<VideoPreviewView> {
  public static void injectFrameSourceFactory(
      VideoPreviewView instance, VaultMediaDataSource.Factory frameSourceFactory) {
    instance.frameSourceFactory = frameSourceFactory;
  }

  public static void injectFileStorage(VideoPreviewView instance, FileStore fileStorage) {
    instance.fileStorage = fileStorage;
  }

  public static void injectMediaPreviewPolicy(
      VideoPreviewView instance, CollectionBlockStatus mediaPreviewPolicy) {
    instance.mediaPreviewPolicy = mediaPreviewPolicy;
  }

  public static void injectUrlBuilder(VideoPreviewView instance, VideoThumbnailLoader urlBuilder) {
    instance.urlBuilder = urlBuilder;
  }

  public static void injectConnectivity(VideoPreviewView instance, OfflineModeManager connectivity) {
    instance.connectivity = connectivity;
  }

  public static void injectRetriever(VideoPreviewView instance, MediaMetadataRetriever retriever) {
    instance.retriever = retriever;
  }

  public static void injectRestClient(VideoPreviewView instance, ServiceNowManager restClient) {
    instance.restClient = restClient;
  }
}
