/*
 * Fills VideoPreviewView's seven dependency fields from Dagger providers. injectMembers calls
 * get() on each provider once per injection and assigns the result through a matching static
 * helper; those helpers also let a component set one field at a time. Whether an instance is new
 * or shared depends on how its provider is bound. The assignments do not depend on each other, and
 * the view's fields stay null until injection runs.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.media.MediaMetadataRetriever;

import com.zennetec.mobilesky.utils.VideoThumbnailLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.core2.OfflineModeManager;
import app.privacy.CollectionBlockStatus;
import app.data2.SdkManager;
import app.storage.FileStore;

public final class VideoPreviewViewMembersInjector implements MembersInjector<VideoPreviewView> {
  private final Provider<VaultMediaDataSource.Factory> frameSourceFactoryProvider;

  private final Provider<FileStore> fileStorageProvider;

  private final Provider<CollectionBlockStatus> mediaPreviewPolicyProvider;

  private final Provider<VideoThumbnailLoader> urlBuilderProvider;

  private final Provider<OfflineModeManager> connectivityProvider;

  private final Provider<MediaMetadataRetriever> retrieverProvider;

  private final Provider<SdkManager> restClientProvider;

  /**
   * Providers are only stored here; nothing is created until injectMembers runs.
   */
  public VideoPreviewViewMembersInjector(Provider<VaultMediaDataSource.Factory> frameSourceFactoryProvider,
      Provider<FileStore> fileStorageProvider,
      Provider<CollectionBlockStatus> mediaPreviewPolicyProvider,
      Provider<VideoThumbnailLoader> urlBuilderProvider,
      Provider<OfflineModeManager> connectivityProvider,
      Provider<MediaMetadataRetriever> retrieverProvider,
      Provider<SdkManager> restClientProvider) {
    this.frameSourceFactoryProvider = frameSourceFactoryProvider;
    this.fileStorageProvider = fileStorageProvider;
    this.mediaPreviewPolicyProvider = mediaPreviewPolicyProvider;
    this.urlBuilderProvider = urlBuilderProvider;
    this.connectivityProvider = connectivityProvider;
    this.retrieverProvider = retrieverProvider;
    this.restClientProvider = restClientProvider;
  }

  /**
   * Each call fetches fresh values from the providers, so injecting the same view twice can
   * replace its dependencies.
   */
  @Override
  public void injectMembers(VideoPreviewView instance) {
    injectFrameSourceFactory(instance, frameSourceFactoryProvider.get());
    injectFileStorage(instance, fileStorageProvider.get());
    injectMediaPreviewPolicy(instance, mediaPreviewPolicyProvider.get());
    injectUrlBuilder(instance, urlBuilderProvider.get());
    injectConnectivity(instance, connectivityProvider.get());
    injectRetriever(instance, retrieverProvider.get());
    injectRestClient(instance, restClientProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private in VideoPreviewView.
   */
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

  /**
   * The view may later release this retriever and build its own replacement, so this instance does
   * not always stay in the field.
   */
  public static void injectRetriever(VideoPreviewView instance, MediaMetadataRetriever retriever) {
    instance.retriever = retriever;
  }

  public static void injectRestClient(VideoPreviewView instance, SdkManager restClient) {
    instance.restClient = restClient;
  }
}
