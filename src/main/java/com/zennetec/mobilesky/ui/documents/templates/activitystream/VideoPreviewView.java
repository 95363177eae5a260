/*
 * Shows a video attachment as a preview frame with a download button, fetching the file on demand
 * and opening it in-app or in another app. bindVideo picks the storage segments and checks whether
 * a stored copy of the expected size exists; if so, it extracts a frame on an IO thread. A click
 * then opens the video, or else starts a download whose completion runs the same frame extraction.
 * The frame retriever is shared between the IO worker and the main thread, so its use and its
 * release on detach are synchronized.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.microsoft.intune.mam.client.media.MAMMediaMetadataRetriever;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity;
import com.zennetec.mobilesky.ui.core.views.DownloadProgressButton;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.mobilesky.utils.VideoThumbnailLoader;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.models.general.UrlModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;

import databinding.ViewPreviewVideoBinding;

import download.DownloadCallback;

import helpers.ActivityUtils;

import app.core2.OfflineModeManager;

import app.privacy.CollectionBlockStatus;

import app.data2.SdkManager;

import app.storage.FileStore;

import io.reactivex.disposables.Disposable;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class VideoPreviewView extends ConstraintLayout
    implements DownloadProgressButton.ClickListener {

  /**
   * Filled by injectVideoPreviewView in init; null before that call.
   */
  VideoThumbnailLoader urlBuilder;
  FileStore fileStorage;
  SdkManager restClient;
  CollectionBlockStatus mediaPreviewPolicy;
  OfflineModeManager connectivity;
  VaultMediaDataSource.Factory frameSourceFactory;
  /**
   * Injected, but after releaseRetriever clears it, extractFrame creates a replacement on demand.
   */
  MediaMetadataRetriever retriever;

  final VideoPreviewState viewState = new VideoPreviewState();
  private UrlModel url;
  ViewPreviewVideoBinding binding;
  private String mimeType;
  private String[] fileSegments;
  /**
   * Holds the running frame extraction so a newer one can cancel it.
   */
  private Disposable frameDisposable;

  public VideoPreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void showOfflineMessage(View v) {
    SnackbarBuilder.makeShortText(getResources().getText(R.string.offline_attachment_unavailable))
        .show(this);
  }

  /**
   * downloaded reflects the latest bind, download or frame-error result.
   */
  private void onPlayClicked(View v) {
    if (viewState.downloaded.get()) {
      openInPreview();
    } else {
      startDownload();
    }
  }

  /**
   * Runs on an IO thread. Synchronization with releaseRetriever keeps the retriever from being
   * released mid-extraction, and a released retriever is recreated here. The data source is closed
   * in finally even when setDataSource or getFrameAtTime throws. A null frame makes the Maybe
   * complete empty, so neither handler runs.
   */
  private synchronized Bitmap extractFrame() {
    if (retriever == null) {
      retriever = new MAMMediaMetadataRetriever();
    }
    final VaultMediaDataSource source = frameSourceFactory.create(fileStorage, fileSegments);
    try {
      retriever.setDataSource(source);
      return retriever.getFrameAtTime();
    } finally {
      source.close();
    }
  }

  /**
   * Nulling the field lets the next extraction build a fresh retriever; a failed release is only
   * logged.
   */
  private synchronized void releaseRetriever() {
    if (retriever != null) {
      try {
        retriever.release();
      } catch (IOException e) {
        Timber.w(e, "Error releasing video frame retriever");
      }
      retriever = null;
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    releaseRetriever();
  }

  /**
   * A missing stored file ends the call with no message. When the preview policy reports blocked,
   * the video opens in the in-app preview activity rather than another app.
   */
  private void openInPreview() {
    File file = null;
    try {
      file = fileStorage.resolve(fileSegments);
    } catch (FileNotFoundException e) {
      return;
    }
    Uri data =
        FileProvider.getUriForFile(
            getContext(), "com.zennetec.requestor.mam.intune.fileprovider", file);
    if (mediaPreviewPolicy.isBlocked()) {
      PreviewMediaActivity.startWithPath(getContext(), data.toString(), PreviewMediaActivity.MediaType.VIDEO);
    } else {
      openWithExternalApp(data);
    }
  }

  private void openWithExternalApp(Uri data) {
    final Intent intent = new Intent(Intent.ACTION_VIEW);
    // Without the read grant, the receiving app could not read the content URI.
    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    intent.setDataAndType(data, mimeType);
    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
      getContext().startActivity(intent);
    } else {
      // The last segment is the file name, or the file id for offline storage; the extension keeps
      // its dot, so "clip.mp4" gives ".mp4".
      String fileName = fileSegments[fileSegments.length - 1];
      String fileExtension =
          fileName != null && fileName.contains(".")
              ? fileName.substring(fileName.lastIndexOf("."))
              : getContext().getString(R.string.unknown);
      SnackbarBuilder.makeLongText(
              getContext().getString(R.string.err_no_app_for_file, fileExtension))
          .show(this);
    }
  }

  private void loadFrame() {
    // Cancelling the earlier extraction keeps a slower, stale result from replacing the new frame.
    if (frameDisposable != null && !frameDisposable.isDisposed()) {
      frameDisposable.dispose();
    }

    frameDisposable = Maybe.fromCallable(this::extractFrame)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(bitmap -> showFrame(bitmap), e -> onFrameError(e));
  }

  private void init(Context context) {
    ((SkyNowApp) ActivityUtils.getActivity(context).getApplication())
        .getAppComponent()
        .injectVideoPreviewView(this);
    binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_preview_video, this, true);
    // frameLoading reflects connectivity at creation only; nothing in this class updates it later.
    viewState.frameLoading.set(connectivity.isOffline());
    binding.setState(viewState);
    binding.downloadButton.setClickListener(this);
  }

  private void showFrame(Bitmap bitmap) {
    if (bitmap != null) {
      binding.framePreview.setImageBitmap(bitmap);
    }
  }

  /**
   * Cancels by URL on the active session if there is one; the label and button reset either way.
   */
  private void cancelDownload() {
    if (restClient.getActiveSession() != null && url != null) {
      restClient.getActiveSession().cancelDownload(url);
    }
    viewState.labelResId.set(R.string.click_to_download_video);
    binding.downloadButton.setIsLoading(false);
  }

  /**
   * When offline or without a session, the call returns silently, leaving the label and button
   * unchanged.
   */
  private void startDownload() {
    if (connectivity.isOffline()) {
      Timber.d("Offline - no downloading the file");
      return;
    }

    if (restClient.getActiveSession() == null) {
      return;
    }

    viewState.labelResId.set(R.string.downloading_video);
    binding.downloadButton.setIsLoading(true);

    if (restClient.getActiveSession() != null) {
      restClient
          .getActiveSession()
          .download(false, url, new DownloadCallback<Map<String, String>>() {
                @Override
                public void onProgress(int progress) {
                  // Values outside 0 to 100 are treated as unknown progress and show an
                  // indeterminate bar.
                  if (progress < 0 || progress > 100) {
                    binding.downloadButton.setIndeterminate(true);
                  } else {
                    binding.downloadButton.setProgress(progress);
                    binding.downloadButton.setIndeterminate(false);
                    binding.executePendingBindings();
                  }
                }

                @Override
                public void onError(Exception error) {
                  onDownloadError(error);
                }

                @Override
                public void onComplete(Map<String, String> headers) {
                  onDownloadComplete();
                }
              }, fileSegments);
    } else {
      Timber.d("Rest client is lost");
    }
  }

  /**
   * Marks the file ready before extracting the frame, so a click opens it even while the frame is
   * still loading.
   */
  @SuppressLint("CheckResult")
  private void onDownloadComplete() {
    viewState.labelResId.set(R.string.click_to_download_video);
    viewState.downloaded.set(true);
    binding.downloadButton.setIsLoading(false);
    loadFrame();
  }

  private void onDownloadError(Exception error) {
    viewState.labelResId.set(R.string.click_to_download_video);
    viewState.downloaded.set(false);
    binding.downloadButton.setIsLoading(false);
    SnackbarBuilder.makeShort(R.string.general_download_error).show(this);
  }

  /**
   * Errors matched by isSamsungFrameError leave the video counted as downloaded, so it can still
   * be played, and show no message. Any other frame error marks it not downloaded, so the next
   * click downloads again, and shows an error.
   */
  private void onFrameError(Throwable e) {
    if (isSamsungFrameError(e)) {
      Timber.e("Error loading the frame on Samsung device.");
      viewState.downloaded.set(true);
      binding.downloadButton.setIsLoading(false);
    } else {
      Timber.e(e, "Error loading video frame");
      viewState.downloaded.set(false);
      binding.downloadButton.setIsLoading(false);
      SnackbarBuilder.makeShort(R.string.err_loading_video).show(this);
    }
  }

  /**
   * Matches on message text only; a null error or a null message never matches.
   */
  private boolean isSamsungFrameError(Throwable e) {
    return e != null
        && e.getMessage() != null
        && (e.getMessage().contains("setDataSource failed")
            || e.getMessage().contains("setDataSourceCallback failed"));
  }

  /**
   * Unlike bindFile, the size comes before the type and name. The default segment is the raw file
   * name.
   */
  @SuppressLint("CheckResult")
  public void bindVideo(UrlModel url, long fileSize, String imageType, String fileName) {
    this.url = url;
    this.mimeType = imageType;
    binding.framePreview.setImageBitmap(null);
    viewState.labelResId.set(R.string.click_to_download_video);

    fileSegments = new String[] {fileName};

    // When offline, the file id selects the offline path; with no id the view enters offline mode,
    // every click shows the offline snackbar, and storage is not checked.
    if (connectivity.isOffline()) {
      String fileId = urlBuilder.resolveModelUrl(url);
      fileSegments = new String[] {"offline", fileId};

      if (fileId == null) {
        viewState.offlineMode.set(true);
        viewState.downloaded.set(false);
        this.setOnClickListener(this::showOfflineMessage);
        return;
      }
    }

    boolean downloaded = false;
    // Complete means available with exactly fileSize bytes; a partial file or a missing one counts
    // as not downloaded.
    try {
      downloaded =
          fileStorage.isAvailable(fileSegments) && fileStorage.sizeOf(fileSegments) == fileSize;
    } catch (FileNotFoundException e) {
      // A missing file counts as not downloaded.
    }

    viewState.downloaded.set(downloaded);
    if (downloaded) {
      loadFrame();
    }

    // Replaces the offline-message listener left by an earlier offline bind.
    setOnClickListener(this::onPlayClicked);
  }

  /**
   * The button's primary action cancels the running download; the secondary action starts one.
   */
  @Override
  public void onPrimaryAction() {
    cancelDownload();
  }

  @Override
  public void onSecondaryAction() {
    startDownload();
  }

  /**
   * Observed by the layout binding; labelResId holds a string resource id for the button label.
   */
  public static class VideoPreviewState {
    public final ObservableBoolean downloaded = new ObservableBoolean();
    public final ObservableInt labelResId = new ObservableInt();
    public final ObservableBoolean frameLoading = new ObservableBoolean();
    public final ObservableBoolean offlineMode = new ObservableBoolean();
  }
}
