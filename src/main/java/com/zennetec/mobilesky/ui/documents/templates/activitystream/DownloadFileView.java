/*
 * Shows one file attachment as a row with a type icon, a name and a status line, and downloads or
 * opens it on click. bindFile works out the storage segments, then checks on an IO thread whether
 * a stored copy of the expected size exists; if not, a download starts in the background, and its
 * completion marks the view ready so the next click opens the file instead of downloading. The
 * volatile encrypted flag shared by these paths records that readiness, and init must fill the
 * injected fields before bindFile runs. Opening goes through a content URI and an intent from
 * intentFactory, with snackbar errors shown only while attached.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.SnackbarAlerts;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.mobilesky.utils.VideoThumbnailLoader;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.auth.glide.EncryptedAttachmentException;
import com.zennetec.sdk.rest.models.general.UrlModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Map;

import databinding.ViewDownloadFileBinding;

import download.DownloadCallback;

import errors.ErrorConsumer;

import helpers.ActivityUtils;

import app.core2.OfflineModeManager;

import app.data2.RestClient;
import app.data2.SdkManager;

import app.storage.FileStore;

import app.util.FileType;


import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class DownloadFileView extends ConstraintLayout {

  /**
   * Assigned by the app component in init; they are null before that call.
   */
  VideoThumbnailLoader urlBuilder;
  FileStore fileStorage;
  SdkManager restClient;
  IntentFactory intentFactory;
  OfflineModeManager connectivity;

  private final DownloadFileState viewState = new DownloadFileState();
  private EncryptedFileListener encryptedFileListener;
  private ViewDownloadFileBinding binding;
  private String mimeType;
  private String[] fileSegments;
  private UrlModel fileUrl;

  /**
   * Written by the status check and the download callback, read on click; volatile makes a write
   * from one thread visible to the others. True means a click opens the file rather than
   * downloading it.
   */
  private volatile boolean encrypted;

  /**
   * A null MIME type, or any type other than the four listed, falls back to the generic icon.
   */
  private int getFileIcon(String mimeType) {
    if (mimeType != null) {
      switch (FileType.fromMimeType(mimeType)) {
        case WORD:
          return R.drawable.ic_word_file;
        case EXCEL:
          return R.drawable.ic_excel_file;
        case POWER_POINT:
          return R.drawable.ic_power_point_file;
        case PDF:
          return R.drawable.ic_pdf_file;
      }
    }
    return R.drawable.ic_general_file;
  }

  public DownloadFileView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  /**
   * Complete means the stored entry is available and its byte count equals the expected size, so a
   * partial 500-byte file checked against fileSize 1000 counts as not downloaded. Storage errors
   * propagate to ErrorConsumer.
   */
  private Boolean isDownloadComplete(long fileSize) throws Exception {
    return fileStorage.isAvailable(fileSegments) && fileStorage.sizeOf(fileSegments) == fileSize;
  }

  /**
   * Reports only whether an entry exists at fileSegments; callers treat true as the encrypted
   * case.
   */
  private Boolean isEncrypted() throws Exception {
    return fileStorage.exists(fileSegments);
  }

  /**
   * A ready file opens; otherwise a download starts that opens the file once it finishes.
   */
  private void onFileClicked(View v) {
    if (encrypted) {
      openFile();
    } else {
      startDownload(true);
    }
  }

  private void notifyEncrypted(Boolean encrypted) throws Exception {
    if (encrypted && encryptedFileListener != null) {
      encryptedFileListener.onEncryptedFile(new EncryptedAttachmentException());
    }
  }

  /**
   * Runs on the main thread with the completeness result. An incomplete file is fetched at once
   * without opening it afterwards; a complete one gets the existence check so the listener can be
   * told. The status line shows the offline message only when offline with nothing usable stored,
   * and the formatted size in every other case.
   */
  private void onDownloadStatus(long fileSize, Boolean encrypted) throws Exception {

    this.encrypted = encrypted;
    if (!this.encrypted) {
      startDownload(false);
    } else {
      getIsEncryptedSingle().subscribe(this::notifyEncrypted, ErrorConsumer::accept);
    }

    if (connectivity.isOffline() && !this.encrypted) {
      viewState.statusText.set(getContext().getString(R.string.offline_file_not_available));
      viewState.offline.set(true);
    } else {
      viewState.statusText.set(formatFileSize(fileSize));
      viewState.offline.set(false);
    }
  }

  @SuppressLint("CheckResult")
  private void openFile() {
    // The existence check runs on an IO thread, and its answer decides in openFileOrShowError
    // whether the file opens.
    getIsEncryptedSingle().subscribe(this::openFileOrShowError, ErrorConsumer::accept);
  }

  /**
   * The result arrives asynchronously, so the view may have left the window by then; nothing is
   * done in that case.
   */
  private void openFileOrShowError(Boolean encrypted) {
    // Resume only if view is attached to window.
    if (!isAttachedToWindow()) {
      return;
    }

    // A true existence result shows the encrypted-file error and opens nothing.
    if (encrypted) {
      Activity activity = ActivityUtils.getActivity(getContext());
      SnackbarAlerts.createErrorAlert(getContext().getString(R.string.encrypted_file_error_message))
          .show(activity.findViewById(R.id.snackbar_container));
      return;
    }

    // A missing stored file is only logged, with no message to the user.
    File file;
    try {
      file = fileStorage.resolve(fileSegments);
    } catch (FileNotFoundException e) {
      Timber.e(e);
      return;
    }

    // The authority must match a FileProvider declared for the app, and the file must lie under
    // one of its configured paths.
    Uri data =
        FileProvider.getUriForFile(
            getContext(), "com.zennetec.requestor.mam.intune.fileprovider", file);
    Intent intent;
    try {
      intent = intentFactory.createOpenFileIntent(mimeType, data, getContext().getPackageManager());
    } catch (IntentFactory.MAMBlockedException exception) {
      ui.common.SnackbarBuilder snackbarBuilder =
          SnackbarBuilder.makeIndefinite(R.string.data_leakage_prevented)
              .setAction(R.string.dismiss, v -> { })
              .setActionTextColorRes(com.zennetec.nowchat.R.color.alert_action_text)
              .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_fail_background)
              .setTextColorRes(com.zennetec.nowchat.R.color.alert_fail_text)
              .setSwipeDirection(3);

      if (isAttachedToWindow()) {
        snackbarBuilder.show(ActivityUtils.getActivity(getContext()).findViewById(R.id.snackbar_container));
      }
      return;
    }

    // A null intent means no app handles the type; the message names the extension taken from the
    // display name, or a generic word when there is none.
    if (intent != null) {
      getContext().startActivity(intent);
    } else {
      String fileExtension = viewState.getFileExtension();
      if (fileExtension == null) {
        fileExtension = getContext().getString(R.string.unknown);
      }

      if (isAttachedToWindow()) {
        Activity activity = ActivityUtils.getActivity(getContext());
        SnackbarBuilder.makeLongText(getContext().getString(R.string.err_no_app_for_file, fileExtension))
            .show(activity.findViewById(R.id.snackbar_container));
      }
    }
  }

  /**
   * Picks a 1024-based unit from the base-1024 logarithm. For 1536, log10(1536)/log10(1024) ≈ 1.06
   * truncates to 1, giving 1536/1024 = "1.5 KB"; for 500 the group is 0 and the result is "500 B".
   * Zero and negative sizes give "0" with no unit, sizes of 1024^5 bytes or more fall back to
   * plain bytes, and separators follow the default locale.
   */
  public static String formatFileSize(long size) {
    if (size <= 0) {
      return "0";
    }
    final String[] units = new String[] {"B", "KB", "MB", "GB", "TB"};
    int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
    if (digitGroups < 0 || digitGroups >= units.length) {
      return new DecimalFormat("#,##0.#").format(size) + " " + units[0];
    }
    return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups))
        + " "
        + units[digitGroups];
  }

  /**
   * The existence check runs off the main thread and its result is delivered on the main thread,
   * so subscribers may touch views.
   */
  @SuppressLint("CheckResult")
  private Single<Boolean> getIsEncryptedSingle() {
    return Single.fromCallable(this::isEncrypted)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * The context must lead to an activity whose application is SkyNowApp, or the cast fails.
   * Injection comes first because binding and every click path use the injected fields.
   */
  private void init(Context context) {
    ((SkyNowApp) ActivityUtils.getActivity(context).getApplication())
        .getAppComponent()
        .injectDownloadFileView(this);
    binding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.view_download_file, this, true);
    binding.setState(viewState);
    setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  /**
   * openFileAfterDownload is true only for user clicks; downloads started by the status check
   * finish without opening. When offline, a short snackbar explains if the view is attached;
   * without an active session the call just returns.
   */
  private void startDownload(boolean openFileAfterDownload) {
    if (connectivity.isOffline()) {
      Timber.d("Offline - no downloading the file");
      if (isAttachedToWindow()) {
        Activity activity = ActivityUtils.getActivity(getContext());
        SnackbarBuilder.makeShortText(getResources().getText(R.string.offline_attachment_unavailable))
           .show(activity.findViewById(R.id.snackbar_container));
      }
      return;
    }

    RestClient client = restClient.getActiveSession();
    if (client == null) {
      Timber.d("Rest client is lost");
      return;
    }

    RestClient.DownloadRequest downloadRequest =
        client.download(
            false,
            fileUrl,
            new DownloadCallback<Map<String, String>>() {

              @Override
              public void onProgress(int progress) {
                // Only changed values are pushed, and executePendingBindings applies them now
                // rather than on the next frame.
                if (viewState.progress.get() != progress) {
                  viewState.progress.set(progress);
                  binding.executePendingBindings();
                }
                Timber.d("Progress: %d percent", progress);
              }

              @Override
              public void onError(Exception error) {
                // Clearing loading stops the progress display; encrypted stays false, so the next
                // click tries again.
                viewState.loading.set(false);
                if (isAttachedToWindow()) {
                  Activity activity = ActivityUtils.getActivity(getContext());
                  SnackbarBuilder.makeShort(R.string.general_download_error)
                      .show(activity.findViewById(R.id.snackbar_container));
                }
                Timber.d("Download error");
                Timber.e(error);
              }

              @SuppressLint("CheckResult")
              @Override
              public void onComplete(Map<String, String> headerResponse) {
                // Marks the file ready first, so any click from here on opens it.
                encrypted = true;
                viewState.loading.set(false);
                Timber.d("Download completed");
                getIsEncryptedSingle()
                    .subscribe(this::notifyEncrypted, ErrorConsumer::accept);

                // Opening needs an attached view; if the view has detached, the file stays stored
                // for a later click.
                if (isAttachedToWindow()) {
                  if (openFileAfterDownload) {
                    openFile();
                  }
                }
              }

              // Same logic as the outer notifyEncrypted; inside this anonymous callback the name
              // resolves to this copy.
              private void notifyEncrypted(Boolean encrypted) throws Exception {
                if (encrypted && encryptedFileListener != null) {
                  encryptedFileListener.onEncryptedFile(new EncryptedAttachmentException());
                }
              }
            },
            fileSegments);

    // Loading shows only if the request reports itself started or in progress.
    viewState.loading.set(downloadRequest.isStarted() || downloadRequest.isInProgress());
    Timber.d("Download started?: %s", downloadRequest.isStarted());
  }

  private Single<Boolean> isDownloadCompleteSingle(long fileSize) {
    return Single.fromCallable(() -> isDownloadComplete(fileSize))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Bind the file to this view.
   *
   * @param fileUrl URL where the file can be downloaded
   * @param fileName Name of the file that will be stored to fileStorage.
   * @param fileSize Actual size of the file in bytes. Used to validate the file was downloaded
   *     completely.
   * @param mimeType File type. Can be null.
   */
  @SuppressLint("CheckResult")
  public void bindFile(UrlModel fileUrl, String fileName, long fileSize, String mimeType) {
    // Every field tied to the previous file is reset, so a second call keeps neither the old
    // segments nor the old ready flag.
    this.fileUrl = fileUrl;
    this.mimeType = mimeType;
    this.fileSegments = null;
    this.encrypted = false;

    String fileId = urlBuilder.resolveModelUrl(fileUrl);
    // When offline, a resolvable id selects the offline path {"offline", id}; otherwise the raw,
    // still-encoded file name is the only segment.
    if (connectivity.isOffline() && fileId != null) {
      fileSegments = new String[] {"offline", fileId};
    }

    if (fileSegments == null)
      fileSegments = new String[] {fileName};

    // Decoding changes only the displayed name; storage keeps the encoded form. UTF-8 is required
    // on every Java platform, so the catch only logs.
    try {
      fileName = URLDecoder.decode(fileName, StandardCharsets.UTF_8.name());
    } catch (UnsupportedEncodingException e) {
      Timber.e(e);
    }

    viewState.fileName.set(fileName);
    viewState.loading.set(false);

    binding.fileIcon.setImageResource(getFileIcon(mimeType));

    // The click handler is in place before the completeness check returns; until then encrypted is
    // false, so an early click starts a download.
    setOnClickListener(this::onFileClicked);
    isDownloadCompleteSingle(fileSize)
        .subscribe(e -> onDownloadStatus(fileSize, e), ErrorConsumer::accept);
  }

  protected String getFileName() {
    return viewState.fileName.get();
  }

  public void setOnEncryptedFileListener(EncryptedFileListener encryptedFileListener) {
    this.encryptedFileListener = encryptedFileListener;
  }

  public interface EncryptedFileListener {
    void onEncryptedFile(Exception exception);
  }

  public static class DownloadFileState {
    public final ObservableField<String> fileName = new ObservableField<>();
    public final ObservableField<String> statusText = new ObservableField<>();
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableInt progress = new ObservableInt();
    public final ObservableBoolean offline = new ObservableBoolean();

    /**
     * Returns the text from the last dot, dot included: "report.v2.pdf" gives ".pdf". A name
     * without a dot, or no name, gives null.
     */
    public String getFileExtension() {
      String fileName = this.fileName.get();
      if (fileName != null && fileName.contains(".")) {
        return fileName.substring(fileName.lastIndexOf("."));
      } else {
        return null;
      }
    }
  }
}
