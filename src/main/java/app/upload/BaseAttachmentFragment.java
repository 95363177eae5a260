/*
 * Drives picking, copying, uploading and opening attachments, and hands the transfer work to a
 * view model of type T that the subclass creates in onViewCreated. A picker result arrives in
 * onActivityResult, which checks it against the storage helper's request codes and passes it to
 * processActivityResult. From there a single file goes through readFileContent and
 * uploadAttachment. A multi-select in MultiAttachmentFragment instead has every URI copied to the
 * temp directory on an IO thread, and the list goes to the upload manager dialog. The view model
 * reports progress, results and errors through LiveData observed here, and those callbacks close
 * dialogs and show snackbars.
 */
package app.upload;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonSyntaxException;
import com.microsoft.intune.mam.client.content.MAMContentResolverManagement;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.MultiAttachmentFragment;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadManagerDialogFragment;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.FileUtils;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.NetworkHelper;
import com.zennetec.mobilesky.utils.SnackbarAlerts;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.UploadAttachmentResponse;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;

import dagger.android.support.DaggerFragment;

import app.actions.AttachmentActionRouter;

import app.util.LogDispatcher;
import app.util.NetworkSecurityUtil;
import app.util.UploadFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import app.core2.OfflineModeManager;

import ui.common.SnackbarBuilder.ActionCallback;
import ui.common.ProgressDialogFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.alerts.AlertMessageFormatter;

import errors.ErrorConsumer;
import snackbar.SnackbarPresenter;

import app.offline3.AttachmentDownloader;

import org.jetbrains.annotations.NotNull;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Abstract fragment responsible for handling file attachment uploads and downloads.
 */
public abstract class BaseAttachmentFragment<T extends UploadViewModel> extends DaggerFragment
        implements AttachmentOptionsFragment.AttachmentOptionsListener,
        AttachmentActionRouter.AttachmentActionHost, UploadManagerDialogFragment.UploadManagerListener {
    /** Tracks the type of ongoing transfer. */
    public enum TransferKind { UPLOAD, DOWNLOAD, PROCESSING }
    /** Progress dialog displayed while a single file is transferred. */
    protected ProgressDialogFragment progressDialog;
    /** Dialog displayed while uploading multiple files. */
    protected UploadManagerDialogFragment multiUploadDialog;
    /** Handles displaying action results to the user. */
    protected ActionManager actionManager;
    //region Injected dependencies
    AttachmentValidator validator;
    /**
     * These injected fields are null until AttachmentFragmentMembersInjector assigns them, which
     * is why they are package-private or protected rather than private.
     */
    OfflineModeManager offlineManager;
    File tempDir;
    SnackbarPresenter messageDisplayer;
    protected NetworkHelper repository;
    AlertMessageFormatter alertFormatter;
    IntentFactory intentFactory;
    protected Application application;
    //endregion
    int requestCode;
    /**
     * Together with requestCode, these are set by processActivityResult and read later by
     * uploadAttachment, buildUploadItem and copyAttachmentToCache, so they always describe the
     * most recent picker result.
     */
    int resultCode;
    Intent resultIntent;
    /**
     * Holds every background subscription started here so onDestroy can cancel them together. A
     * CompositeDisposable that has been disposed also disposes anything added to it afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Assigned in onViewCreated, so every callback that reads it assumes the view has been created
     * at least once.
     */
    private T viewModel;
    private ContentResolver contentResolver;

    /**
     * Creates the view model used by this fragment.
     */
    public abstract @NotNull T createViewModel();

    /**
     * Builds the destination URL for uploading a file.
     *
     * @param fileName name of the uploaded file, or null
     * @return url model describing where to upload the file
     */
    protected abstract UrlModel buildUrlModel(String fileName);

    /**
     * Hook for subclasses. It receives the raw response body online, null after an offline
     * success, and an empty string from the outbox and batch-posting paths.
     */
    protected void onAttachmentUploaded(String content) {

    }

    /**
     * Called when an upload fails.
     */
    protected void onUploadFailed() {

    }

    /**
     * Returns a weak reference to this fragment.
     *
     * @return weak reference to the fragment
     */
    @Override
    public @NotNull WeakReference<Fragment> getFragmentRef() {
        // A new weak reference is made on every call, so the holder does not keep the fragment
        // alive.
        return new WeakReference<>(this);
    }

    @Override
    public void onUploadCancelled(@NotNull UploadFile uploadFile) {
        viewModel.removeUpload(uploadFile.getFileUploadId());
    }

    @Override
    public void onUploadsUpdated(List<UploadFile> uploads){
        // Only entries without an error are started, and each uses a URL built from its own file
        // name. Entries that carry a validation error are skipped without a message.
        for ( int i = 0; i < uploads.size(); i++){
            UploadFile uploadedFile = uploads.get(i) ;
            if (uploadedFile.getError() == null) {
                viewModel.startUpload(uploadedFile.getFileName(), uploadedFile.getContentType(), buildUrlModel(uploadedFile.getFileName()), uploadedFile.getFileUploadId());
            }
        }
    }

    @Override
    public void showMessage(String pendingId) {
        viewModel.setPendingUploadId(pendingId);
    }

    @Override
    public void onPostingFinished(boolean success, int totalSuccess) {
        // The batch dialog is closed before any snackbar is shown, and the field is cleared so
        // that checkPendingUpload and later batches can create a new dialog.
        if (multiUploadDialog != null) {
            multiUploadDialog.dismiss();
            multiUploadDialog = null;
        }

        // Process Success Message
        if (totalSuccess > 0) {
            // A batch has no single response body, so subclasses get an empty string rather than
            // parsed content.
            String message = "";
            onAttachmentUploaded(message);
            // For example, totalSuccess 1 picks the singular string and 3 picks the plural string
            // formatted with 3. Zero shows nothing.
            if (totalSuccess == 1) {
                showSuccessMessage(getString(R.string.single_file_uploaded, totalSuccess), null);
            } else {
                showSuccessMessage(getString(R.string.files_uploaded, totalSuccess), null);
            }

        }
    }

    /**
     * Handles user cancellation of the attachment picker.
     */
    @Override
    public void onCancelled() {
        viewModel.resetPendingId();
    }

    @Override
    public void onFileAction(@NonNull UploadFile uploadFile) {
        viewModel.cancelUpload(uploadFile.getFileUploadId());
    }

    /**
     * Handles action feedback returned by the action manager.
     *
     * @param result message resource id describing the result
     */
    @Override
    public void onActionResult(@NonNull Integer result) {
        // result is a string resource id, and getString throws Resources.NotFoundException if it
        // is not a valid id.
        showErrorMessage(getString(result));
    }

    /**
     * Notifies the view model that a storage option was selected.
     *
     * @param requestCode request code of the selected option
     */
    @Override
    public void onOptionSelected(int requestCode) {
        viewModel.storage.runAction(requestCode);
    }

    /**
     * Shows a snackbar indicating that network connectivity is required.
     */
    protected void showNoNetworkError() {
        // Short snackbar whose Settings action opens the wireless settings and then dismisses
        // itself.
        showSnackbar(SnackbarBuilder.makeShort(R.string.err_no_network)
                .setAction(R.string.action_settings, snackbar -> onSettingsAction(snackbar))
                .setActionColorRes(com.zennetec.nowchat.R.color.alert_action_text)
                .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_warning_background)
                .setTextColorRes(com.zennetec.nowchat.R.color.alert_warning_text));
    }

    /**
     * Shows an error snackbar with the provided message.
     *
     * @param errorMessage text to display
     */
    void showErrorMessage(final String errorMessage) {
        // An empty or null message falls back to the generic action error. Indefinite length keeps
        // it visible until it is dismissed or swiped away.
        showSnackbar(SnackbarBuilder.makeIndefiniteText(TextUtils.isEmpty(errorMessage) ? getString(R.string.err_making_action) : errorMessage)
                .setAction(R.string.dismiss, BaseTransientBottomBar::dismiss)
                .setActionColorRes(com.zennetec.nowchat.R.color.alert_action_text)
                .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_fail_background)
                .setTextColorRes(com.zennetec.nowchat.R.color.alert_fail_text)
                .setSwipeDirectionRes(3)
        );
    }

    /**
     * Displays or reuses a progress dialog for the specified transfer.
     *
     * @param contentType mime type of the transfer
     * @param kind the type of transfer being performed
     */
    void showProgressDialog(@NotNull TransferKind kind, String contentType) {
        final String message;
        // Picks the label from the kind first. For an upload, content type "image/png" gives the
        // image label, "video/mp4" the video label, and null or anything else the generic file
        // label.
        if (kind == TransferKind.DOWNLOAD) {
            message = getString(R.string.downloading_file);
        } else if (kind == TransferKind.PROCESSING) {
            message = getString(R.string.offline_processing_dialog_message);
        } else {
            if (contentType != null && contentType.startsWith("image")) {
                message = getString(R.string.uploading_image);
            } else if (contentType != null && contentType.startsWith("video")) {
                message = getString(R.string.uploading_video);
            } else {
                message = getString(R.string.uploading_file);
            }
        }

        // Reusing an attached dialog avoids stacking a second one. In both branches the cancel
        // listener ends up calling resumeUploads.
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.setMessage(message);
            progressDialog.setCancellable(true);
            progressDialog.bindProgress(viewModel.getProgressLive());
            progressDialog.setCancelListener(() -> onProgressCancelled());
        } else {
            // A new dialog is cancellable from the start. onProgressChanged later turns that off
            // once progress reaches 100.
            progressDialog = ProgressDialogFragment.newInstance(message, true);
            progressDialog.bindProgress(viewModel.getProgressLive());
            progressDialog.setCancelListener(() -> onDownloadCancelled());
            progressDialog.show(getChildFragmentManager(), ProgressDialogFragment.TAG);
        }
    }

    /**
     * Displays a snackbar built from the provided builder.
     */
    protected void showSnackbar(final SnackbarBuilder snackbarBuilder) {
        // Every snackbar in this class goes through the injected presenter, except
        // showNoAppError's first branch and the messages in openFile.
        messageDisplayer.showSnackbar(snackbarBuilder);
    }

    /**
     * Shows a success snackbar with an optional link action.
     */
    void showSuccessMessage(String successMessage, ActionCallback linkCallback) {
        // An empty message falls back to the generic success text. The View action is added only
        // when a callback is supplied.
        SnackbarBuilder builder = SnackbarBuilder.makeShortText(TextUtils.isEmpty(successMessage) ? getString(R.string.success) : successMessage)
                .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_success_background)
                .setTextColorRes( com.zennetec.nowchat.R.color.alert_success_text)
                .setActionLabelColorRes( com.zennetec.nowchat.R.color.alert_action_text);

        if (linkCallback != null) {
            builder.setAction(R.string.action_view, linkCallback);
        }
        showSnackbar(builder);
    }

    @Override
    public void onCancelPosting() {
        viewModel.cancelAllUploads();
    }

    void showWarningMessage(final String warningMessage) {
        // Same as showErrorMessage but with the warning background. The text keeps the fail color.
        showSnackbar(SnackbarBuilder.makeIndefiniteText(TextUtils.isEmpty(warningMessage) ? getString(R.string.err_making_action) : warningMessage)
                .setAction(R.string.dismiss, BaseTransientBottomBar::dismiss)
                .setActionColorRes(com.zennetec.nowchat.R.color.alert_action_text)
                .setBackgroundRes(com.zennetec.nowchat.R.drawable.shape_alert_warning_background)
                .setTextColorRes(com.zennetec.nowchat.R.color.alert_fail_text)
                .setSwipeDirectionRes(3)
        );
    }

    /**
     * Builds an observable responsible for preparing selected files.
     */
    Observable<UploadFile> createUploadObservable(Queue<Uri> urisToUpload, ContentResolver contentResolver) {
        // concatMap copies the URIs one at a time in queue order, so results keep the order in
        // which they were picked.
        return Observable.fromIterable(urisToUpload)
                .concatMap(uri -> loadAttachment(contentResolver, uri));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for request codes the storage helper did not start are ignored. A cancel only
        // resets the pending id.
        if (!viewModel.storage.hasAction(requestCode)) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            LogDispatcher.log("Attachment cancelled");
            onCancelled();
        } else {
            // A null intent is replaced by an empty Intent, so processActivityResult and
            // isUnsupportedIntent never receive null from here.
            processActivityResult(requestCode, resultCode, (intent == null) ? new Intent() : intent);
        }
    }

    @Override
    public void onDestroy() {
        // Dispose pending background work
        disposables.dispose();

        // Disposal runs before super so that no pending copy or upload callback reaches a fragment
        // that is being destroyed.
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the host stops the storage helper from calling back into a view that no longer
        // exists. setHost registers it again in the next onViewCreated.
        if(viewModel.getStorage() != null) {
            viewModel.getStorage().clearHost();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are forwarded only for request codes the storage helper owns.
        if (viewModel.storage.hasAction(requestCode)) {
            viewModel.storage.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model must exist before any observer is registered or helper is called below,
        // because each of them reads it.
        viewModel = createViewModel();
        ensureActionManager();
        contentResolver = requireActivity().getContentResolver();
        // All observers are tied to the view lifecycle, so they stop after onDestroyView and are
        // registered again on the next view creation.
        viewModel.getOngoingTasksLive().observe(getViewLifecycleOwner(), content -> onUploadSuccess(content));
        viewModel.getOngoingLive().observe(getViewLifecycleOwner(), success -> onOfflineOutboxResult(success));
        viewModel.getErrorMessageLive().observe(getViewLifecycleOwner(), errorMessage -> onUploadError(errorMessage));
        viewModel.getDownloadResultLive().observe(getViewLifecycleOwner(), this::onDownloadResult);
        viewModel.getErrorLive().observe(getViewLifecycleOwner(), this::onDownloadError);

        viewModel.getFileNameLive().observe(getViewLifecycleOwner(), stringPair -> {
            onUploadRequested(stringPair);
        });
        viewModel.getProgressLive().observe(getViewLifecycleOwner(), progress -> {
            onProgressChanged(progress);
        });
        // A batch that is still running is resumed before this fragment registers as the storage
        // host.
        checkPendingUpload();
        registerUploadListener();
    }

    protected void performAttachmentAction(@NonNull final AttachmentActionModel cellAction) {
        final Context context = requireContext();
        // Offline mode always proceeds. Online, the action is blocked when
        // NetworkSecurityUtil.isEnabled returns false, and the no-network snackbar is shown
        // instead.
        if ((!offlineManager.isOffline() && !NetworkSecurityUtil.isEnabled(context))) {
            showNoNetworkError();
            return;
        }
        // The action id becomes the session token and the attachment's upload URL becomes the
        // pending URL before the options sheet opens with this fragment as listener.
        createViewModel().setSessionToken(cellAction.getActionId());
        createViewModel().setPendingUrlModel(cellAction.getAttachment().getUploadUrl());
        createViewModel().storage.showOptionsSheet(this);
    }

    private void showNoAppError() {
        if (this instanceof CabrilloWebViewFragment) {
            SnackbarBuilder.makeShort(R.string.err_no_app_for_action).show(requireActivity().findViewById(R.id.url_template_container));
        } else {
            showSnackbar(SnackbarBuilder.makeShort(R.string.err_no_app_for_action));
        }
    }

    private void uploadAttachment(String pendingUploadId) {
        // The content type is resolved from the saved request code and result URI. The validator
        // returns -1 when the file is acceptable, and otherwise a string resource id for the
        // error.
        final String contentType = viewModel.storage.resolveActionUri(requestCode, resultIntent.getData());
        final int validationMessage = validator.validateAttachment(resultCode, requestCode, contentType, resultIntent.getData(), pendingUploadId);
        if (validationMessage != -1) {
            showErrorAndReset(validationMessage);
            return;
        }
        // The pending upload id is also used as the file name when building the upload URL.
        viewModel.retryFailed(pendingUploadId, contentType, buildUrlModel(pendingUploadId));
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void ensureActionManager() {
        // Created lazily once per fragment instance, so it survives the view being destroyed and
        // created again.
        if (actionManager == null) {
            actionManager = new ActionManager(this, getTag());
        }
    }

    private UploadFile buildUploadItem(String contentType, Uri uri, File file) throws Exception {
        // An invalid file yields an item that carries the validator's message, no URI and a size
        // of 0. A valid one records the URI and the copied file's length. Each gets a fresh random
        // id.
        int validationMessage = validator.validateAttachment(resultCode, requestCode, contentType, uri, file.getAbsolutePath());
        if (validationMessage != -1) {
            return new UploadFile(
                    file.getAbsolutePath(),
                    contentType != null ? contentType : "",
                    getResources().getString(validationMessage),null, 0, UUID.randomUUID().toString());
        } else {
            return new UploadFile(file.getAbsolutePath(), contentType != null ? contentType : "", null, null, 0, UUID.randomUUID().toString(), uri, file.length());
        }
    }

    private void onUploadSuccess(String content) {
        // Offline, any emission counts as success and the hook gets null. Online, the response is
        // handled only when no batch is running and the content is non-empty.
        dismissProgressDialog();
        if (offlineManager.isOffline()) {
            showSuccessMessage(getString(R.string.success), null);
            onAttachmentUploaded(null);
        } else if (!viewModel.isInProgress() && content != null && !content.isEmpty()) {
            handleAlertMessages(content, false);
            onAttachmentUploaded(content);
        }
    }

    private void onOfflineOutboxResult(Boolean success) {
        // Shown only in offline mode. Resources are released once the item is in the outbox.
        if (success && offlineManager.isOffline()) {
            showSuccessMessage(getString(R.string.offline_outbox_success), null);
            onAttachmentUploaded("");
            viewModel.releaseResources();
        }
    }

    private void onUploadError(String errorMessage) {
        dismissProgressDialog();
        // Errors during a batch are left to the batch dialog. Offline a null message is ignored.
        // Online the message is parsed for alerts and the failure hook runs.
        if (!viewModel.isInProgress()) {
            if(offlineManager.isOffline()) {
                if (errorMessage != null) {
                    showWarningMessage(errorMessage);
                    onAttachmentUploaded("");
                }
            }
            else {
                handleAlertMessages(errorMessage, true);
                onUploadFailed();
            }
        }
    }

    private void onDownloadResult(AttachmentDownloader.DownloadResult result) {
        // The download result names a decrypted file that openFile resolves and hands to another
        // app.
        dismissProgressDialog();
        openFile(result.fileName, result.contentType);
    }

    private void onDownloadError(String errorMessage) {
        dismissProgressDialog();
        showErrorMessage(getString(R.string.general_download_error));
    }

    private void onUploadRequested(String fileName) {
        // The single-file progress dialog is suppressed while a batch is running, so the two
        // dialogs never show together.
        if (!viewModel.isInProgress()) {
            showProgressDialog(TransferKind.UPLOAD, fileName);
        }
    }

    private void onProgressChanged(Integer progress) {
        if (progressDialog != null && progressDialog.isAdded()) {
            // Progress 42 keeps the dialog cancellable, while 100 or more blocks cancelling once
            // the transfer is complete.
            progressDialog.setCancellable(progress < 100);
        }
    }

    private void onProcessedFiles(List<UploadFile> models) throws Exception {

        // Offline, the outbox error is shown only when every file failed, for example 2 of 2. An
        // empty list also matches, since 0 equals 0. With 1 of 2 failing, the whole list, failed
        // entries included, goes to displayUploadedFiles.
        if(offlineManager.isOffline()) {
            int errorCount  = (int) models.stream().filter(file -> hasError(file)).count();
            if (errorCount == models.size() ) {
                dismissProgressDialog();
                showErrorMessage(getString(R.string.offline_outbox_error));
            } else {
                displayUploadedFiles(models);
            }
        }
        else {
            // Online, the prepared list goes to the batch dialog, which reports selections back
            // through onUploadsUpdated.
            if (multiUploadDialog != null) {
                multiUploadDialog.onFilesProcessed(models);
            }
            //Unfreeze screen rotation after attachment processing finished.
            if (getActivity() != null) {
                // Undoes the orientation lock set in processActivityResult. The error handler does
                // the same.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }

    /**
     * Prepares the given file for upload.
     */
    private ObservableSource<UploadFile> prepareFile(UploadFile file) throws Exception {
        // Deferred preparation in the view model's upload service. The string passed in is the
        // message used when preparation fails.
        return viewModel.uploadService.uploadFileDeferred(file, getResources().getString(R.string.error_preparing_files)).toObservable();
    }

    // Log entry of file preparation process ended
    private static void logProcessEnded() throws Exception {
        Timber.d("process Ended");
    }

    private static boolean hasError(UploadFile file) {
        return file.getError() != null;
    }

    //Open the wireless settings and dismiss the error message.
    private void onSettingsAction(Snackbar snackbar) {
        openWirelessSettings();
        snackbar.dismiss();
    }

    private void onProgressCancelled() {
        // Both cancel listeners call resumeUploads. The dialog's cancel does not abort the
        // transfer here.
        viewModel.resumeUploads();
    }

    private void onDownloadCancelled() {
        viewModel.resumeUploads();
    }

    private static boolean isErrorAlert(AlertModel model) {
        return model.getType() == AlertModel.AlertType.error;
    }

    private ObservableSource<UploadFile> loadAttachment(ContentResolver contentResolver, Uri attachmentUri) throws Exception {
        return copyAttachmentToCache(attachmentUri, contentResolver).toObservable();
    }

    private void openWirelessSettings() {
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the Application
        // context. Without a settings app, the no-app snackbar is shown instead.
        final Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (intent.resolveActivity(application.getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } else {
            showNoAppError();
        }
    }

    private void processActivityResult(int requestCode, int resultCode, Intent intent) {
        Timber.d("#processAttachmentUpload");
        // Saved so that validation and content-type lookups that run later read the same result.
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.resultIntent = intent;
        // Resets the view model's batch state and releases previous resources before any new work
        // starts.
        viewModel.setUploadFilesUpdated(false);
        viewModel.releaseResources();
        viewModel.setCompleted(false);
        viewModel.attachListener();

        // Checked first, so a pending retry is handled even when the result looks like a normal
        // pick.
        if (isUnsupportedIntent(intent)) {
            uploadAttachment(viewModel.getPendingUploadIdValue());
        } else if (intent != null) {
            // Only MultiAttachmentFragment with request code 104 takes the batch path. Every other
            // result is read as a single file.
            if (this instanceof MultiAttachmentFragment && requestCode == 104) {
                Queue <Uri> urisToUpload = new LinkedList<>();
                // A multi-select arrives as ClipData. Without it, the single data URI is queued,
                // even when it is null.
                if (intent.getClipData() != null) {
                    for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                        Uri uri = intent.getClipData().getItemAt(i).getUri();
                        urisToUpload.add(uri);
                    }
                } else {
                    Uri uri = intent.getData();
                    urisToUpload.add(uri);
                }

                // Offline, only the processing dialog is shown. Online, previous uploads and the
                // total size are reset and the batch dialog opens.
                if (this.offlineManager.isOffline()) {
                    showProgressDialog(TransferKind.PROCESSING, null);
                } else {
                    viewModel.resetUploads();
                    viewModel.setTotalSize(0L);
                    //freeze screen rotation as long as attachment processing not finished.
                    int orientation = getResources().getConfiguration().orientation;
                    // Locks the screen to its current orientation so that rotating during
                    // processing does not recreate the fragment. The lock is released in
                    // onProcessedFiles or in the error handler.
                    if (getActivity() != null) {
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        } else {
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }
                    showMultiUploadDialog();
                }

                // Fetch all needed information from the files
                final Disposable disposable = createUploadObservable(urisToUpload, contentResolver)
                        .subscribeOn(Schedulers.io())
                        .concatMap(file -> prepareFile(file))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> logProcessEnded())
                        .toList()
                        .subscribe(models -> {
                            // toList waits for every file to be copied and prepared, so this runs
                            // once on the main thread with the full list.
                            onProcessedFiles(models);
                        }, error -> {
                            // Online cleanup mirrors onProcessedFiles. Offline, the processing
                            // dialog stays open while the error is reported.
                            if (!offlineManager.isOffline()) {
                                if (multiUploadDialog != null) {
                                    multiUploadDialog.dismiss();
                                    multiUploadDialog = null;
                                }
                                if (getActivity() != null) {
                                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                }
                            }
                            ErrorConsumer.accept(error);
                        });
                disposables.add(disposable);
            } else {
                // The single-file path reads the content into the view model, then validates and
                // uploads using the saved result.
                final Disposable disposable = readFileContent(intent.getData())
                        .subscribe(content -> uploadAttachment(content), ErrorConsumer::accept);
                disposables.add(disposable);
            }
        }
    }

    private void displayUploadedFiles(List<UploadFile> urisToUpload) {
        // A batch passes a null file name, so the URL builder gets no per-file name.
        viewModel.startBatchUpload(urisToUpload, buildUrlModel(null));
    }

    private void registerUploadListener() {
        viewModel.storage.setHost(this);
    }

    @SuppressLint("StringFormatInvalid")
    private void openFile(String filename, String contentType) {
        // A null context or view means the fragment is detached, so nothing is shown.
        final Context context = getContext();
        final View view = getView();
        if (context == null || view == null) {
            Timber.e("Context or view is null when trying to show show a file");
            return;
        }

        final File file;
        try {
            file = viewModel.getEncryptedFile(filename);
        } catch (FileNotFoundException e) {
            Timber.e(e);
            return;
        }

        // The authority must match the FileProvider declared in the manifest, or getUriForFile
        // throws.
        final Uri uri = FileProvider.getUriForFile(context, "com.zennetec.requestor.mam.intune.fileprovider", file);

        final Intent intent;
        try {
            // When data-leakage protection blocks the intent, only a notice is shown and the file
            // is left in place.
            intent = intentFactory.createOpenFileIntent(contentType, uri, context.getPackageManager());
        } catch (IntentFactory.MAMBlockedException e) {
            SnackbarBuilder.makeLongText(context.getString(R.string.data_leakage_prevented)).show(view);
            return;
        }
        if (intent != null) {
            context.startActivity(intent);
        } else {
            // With no app to open it, the decrypted copy is deleted. "report.xyz" gives "xyz" in
            // the message, while a name without an extension gives "" and the default text.
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            file.delete();
            if (extension.isEmpty()) {
                SnackbarBuilder.makeLongText(context.getString(R.string.err_no_app_for_file_default))
                        .show(view);
            } else {
                SnackbarBuilder.makeLongText(context.getString(R.string.err_no_app_for_file, extension))
                        .show(view);
            }
        }
    }

    private void showMultiUploadDialog() {
        Timber.d("#showMultiUploadDialog");
        // setInProgress(true) is what makes onUploadRequested, onUploadSuccess and onUploadError
        // hold back while the batch runs.
        multiUploadDialog = new UploadManagerDialogFragment();
        multiUploadDialog.show(getChildFragmentManager(), UploadManagerDialogFragment.class.getSimpleName());
        viewModel.setInProgress(true);
    }

    private void showAlerts(List<AlertModel> alerts, boolean isClickable) {
        // Both an empty list and a formatter that returns empty text fall back to the generic
        // error snackbar.
        final boolean emptyAlertList = alerts.size() == 0;
        String fullMessage = "";
        if (!emptyAlertList) {
            fullMessage = alertFormatter.format(alerts);
        }
        final SnackbarBuilder snackbar;

        if (TextUtils.isEmpty(fullMessage)) {
            //Fall back to the generic error message.
            snackbar = SnackbarAlerts.createErrorAlert(getString(R.string.err_making_action));
        } else {
            // Any error-type alert marks the whole snackbar as an error.
            final boolean hasAnyError = alerts.stream().anyMatch(model -> isErrorAlert(model));
            snackbar = actionManager.buildAlertSnackbar(alerts, fullMessage, hasAnyError, isClickable);
        }
        showSnackbar(snackbar);
    }

    /**
     * Copies the content behind {@code uri} into the temporary directory and builds the upload
     * item for it. A file that cannot be read results in an item carrying an error message.
     *
     * @param uri             the file to copy.
     * @param contentResolver used to resolve uris to real streams.
     * @return a single emitting the upload item
     */
    private Single<UploadFile> copyAttachmentToCache(Uri uri, ContentResolver contentResolver) {
        // Only the last path segment of the reported name is kept, so the copy is always made
        // directly inside tempDir.
        final String originalName = toLocalFileName(FileUtils.getFileName(uri, contentResolver));
        final String contentType = viewModel.storage.resolveActionUri(requestCode, uri);
        // An unusable name yields an item with an empty path and a read error, so the batch goes
        // on without it.
        if (originalName == null) {
            return Single.just(new UploadFile("", contentType != null ? contentType : "",
                    getResources().getString(R.string.err_reading_file),null, 0, UUID.randomUUID().toString()));
        }

        try {
            // The stream is opened through the MAM content resolver. The copy runs on the IO
            // scheduler and is then validated.
            final InputStream inputStream = MAMContentResolverManagement.openInputStream(contentResolver, uri);
            //noinspection ConstantConditions
            return FileUtils.saveStreamAsync(inputStream, originalName, tempDir)
                    .map(file -> buildUploadItem(contentType, uri, file))
                    .subscribeOn(Schedulers.io());
        } catch (FileNotFoundException e) {
            // A stream that cannot be opened yields an error item instead of failing the whole
            // batch.
            return Single.just(new UploadFile(
                    originalName,
                    contentType == null ? "" : contentType,
                    getResources().getString(R.string.err_reading_file)));
        }
    }

    /**
     * "docs/a.pdf" becomes "a.pdf". A null, empty, "." or ".." base name returns null, so no path
     * outside the target directory can come from it.
     */
    private static String toLocalFileName(String name) {
        if (name == null) {
            return null;
        }
        final String baseName = new File(name).getName();
        if (baseName.isEmpty() || ".".equals(baseName) || "..".equals(baseName)) {
            return null;
        }
        return baseName;
    }

    /**
     * The error snackbar is shown here, before the returned error reaches ErrorConsumer.
     */
    private Single<String> readFileContent(Uri uri) {
        final String fileName = toLocalFileName(FileUtils.getFileName(uri, contentResolver));
        if (fileName == null) {
            showErrorMessage(getResources().getString(R.string.err_reading_file));
            return Single.error(new FileNotFoundException());
        }

        try {
            final InputStream inputStream = MAMContentResolverManagement.openInputStream(contentResolver, uri);
            // The view model reads the stream and emits the value that uploadAttachment treats as
            // the pending upload id.
            return viewModel.saveAttachmentStream(fileName, inputStream);
        } catch (FileNotFoundException e) {
            showErrorMessage(getResources().getString(R.string.err_reading_file));
            return Single.error(e);
        } catch (SecurityException e) {
            // Only a SecurityException also resets the pending id, through onCancelled.
            showErrorAndReset(R.string.err_reading_file);
            return Single.error(e);
        }
    }

    private boolean isUnsupportedIntent(Intent intent) {
        // Without a pending id this is false. With one, it is true for a null intent, a URI whose
        // name cannot be read, or a URI containing ".fileprovider", and false otherwise.
        if (viewModel.hasNoPendingId()) {
            return false;
        }
        if (intent == null) {
            return true;
        }
        final Uri uri = intent.getData();
        if (FileUtils.getFileName(uri, contentResolver) == null) {
            return true;
        }
        return uri != null && uri.toString().contains(".fileprovider");
    }

    /**
     * Resumes the multiple file upload dialog if there are any pending uploads.
     */
    private void checkPendingUpload() {
        Timber.d("#checkIfUploadIsAlreadyInProgress");
        // Resumes only in MultiAttachmentFragment, and only when uploads are running but no batch
        // dialog is marked in progress, for example after the view is recreated.
        if (viewModel.isUploadInProgress()
                && this instanceof MultiAttachmentFragment
                && !viewModel.isInProgress()) {
            viewModel.setUploadFilesUpdated(true);
            viewModel.attachListener();
            showMultiUploadDialog();
        }
    }

    /**
     * Shows the alerts or the message contained in an attachment upload response.
     */
    private void handleAlertMessages(String response, boolean errorResponse) {
        // Offline mode shows no server alerts, since onUploadSuccess and onUploadError report
        // offline results themselves.
        if (offlineManager.isOffline()) return;
        if (!errorResponse && response != null) {
            try {
                final UploadAttachmentResponse uploadResponse = UploadAttachmentResponse.CREATOR.fromJson(response);
                final List<AlertModel> alertModels = uploadResponse.toAlertModels();
                // The condition also requires the alert list to be empty, so success is shown
                // exactly when there are no alerts. Any alert goes to showAlerts.
                if ((uploadResponse.getResult() != null && !uploadResponse.getResult().isSuccessful() || alertModels.size() == 0)
                        && alertModels.isEmpty()) {
                    showSuccessMessage(getString(R.string.success), null);
                }
                else {
                    showAlerts(alertModels, true);
                }
                return;
            } catch (JsonSyntaxException ex) {
                LogDispatcher.logError(ex, "handleAlertMessages isError=false: Unable to parse attachment api response.");
                showErrorMessage(getString(R.string.err_file_upload_no_name));
                return;
            }
        }

        // Starts from the generic upload error, replaced by the internet error when the device
        // reports no connection.
        String consolidatedErrorMessage = getString(R.string.err_file_upload_no_name);
        if (!repository.isConnected(requireContext())) {
            consolidatedErrorMessage = getString(R.string.internet_error);
        }

        if (response != null) {
            try {
                final UploadAttachmentResponse uploadResponse = UploadAttachmentResponse.CREATOR.fromJson(response);
                final List<AlertModel> errorAlertModels = uploadResponse.toAlertModels();
                if (errorAlertModels.size() > 0) {
                    // The response's own error message is appended as an extra error alert after
                    // the parsed ones.
                    errorAlertModels.add(new AlertModel(uploadResponse.getErrorMessage(), (Redirection) null, AlertModel.AlertType.error));
                    showAlerts(errorAlertModels, true);
                    return;
                } else {
                    // Without alerts, a non-empty response message replaces the default. A
                    // response that cannot be parsed keeps the default and logs the error.
                    consolidatedErrorMessage = !uploadResponse.getErrorMessage().isEmpty() ? uploadResponse.getErrorMessage() : getString(R.string.err_file_upload_no_name);
                }
            } catch (JsonSyntaxException ex) {
                LogDispatcher.logError(ex, "handleAlertMessages: Unable to parse attachment api response.");
            }
        }
        showErrorMessage(consolidatedErrorMessage);
    }

    private void showErrorAndReset(int messageId) {
        // Resetting the pending id after the message makes the next pick start fresh instead of
        // retrying.
        showErrorMessage(getResources().getString(messageId));
        onCancelled();
    }

}
