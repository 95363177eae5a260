/*
 * Keeps the state of attachment downloads and uploads for the UI: downloads go through the
 * downloader and report back on the progress, error and result LiveData, while uploads go through
 * uploadService with the inner uploadListener as their callback. Most upload state, such as
 * queues, counts, totals and the in-progress flag, lives in the shared uploadStateStore, so this
 * class mostly translates uploader callbacks into store updates and one-shot events. The
 * constructor leaves every injected field null, so the members injector must run before any method
 * that uses them. Session token and server URL are read at the moment each upload call is made, so
 * they should be set before uploads start.
 */
package app.upload;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonSyntaxException;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.UploadStatusStore;
import com.zennetec.mobilesky.utils.FileUtils;
import com.zennetec.requestor.mam.intune.R;
import com.zennetec.sdk.rest.UploadAttachmentResponse;
import com.zennetec.sdk.rest.models.SessionNotification;
import com.zennetec.sdk.rest.models.general.UrlModel;

import app.actions.AttachmentActionRouter;
import app.core2.OfflineModeManager;
import app.data2.SdkManager;
import app.rest.tracking.AnalyticsLogger;
import app.storage.CacheNamespace;
import app.storage.FileStore;
import app.util.LogDispatcher;
import app.util.TypedPair;
import app.util.UploadFile;
import app.util.UploadStatus;

import app.livedata.SingleLiveEvent;
import errors.ErrorConsumer;
import app.offline3.AttachmentDownloader;
import download.DownloadCallback;

import io.reactivex.Completable;
import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * ViewModel that handles downloading attachments and tracking attachment uploads.
 */
public class UploadViewModel extends AndroidViewModel {

    /**
     * May be null, in which case downloadAttachment posts an error and returns instead of
     * downloading.
     */
    AttachmentDownloader downloader;

    public AttachmentUploader uploadService;

    /**
     * Passed to FileUtils as the location for saved streams and as the base for timestamped
     * download names.
     */
    File attachmentFile;

    public AttachmentActionRouter storage;

    /**
     * Secures each finished upload's local file, in the offline namespace when the device is
     * offline.
     */
    FileStore encryptor;

    public UploadStatusStore uploadStateStore;

    /**
     * Chooses the storage namespace in secureAttachment and decides whether an upload error is
     * final in logError.
     */
    OfflineModeManager networkMonitor;

    SdkManager taskScheduler;

    /**
     * Receives the server message of each completed upload, and null once ongoing tasks have been
     * restored.
     */
    private final SingleLiveEvent<String> ongoingTasksLive = new SingleLiveEvent<>();

    private final SingleLiveEvent<String> fileNameLive = new SingleLiveEvent<>();

    private final SingleLiveEvent<AttachmentDownloader.DownloadResult> downloadResultLive = new SingleLiveEvent<>();

    /**
     * Shared by download and upload progress, so isComplete reflects whichever of the two wrote
     * last.
     */
    private final MutableLiveData<Integer> progressLive;

    private final MutableLiveData<TypedPair<String, Integer>> uploadProgressLive;

    /**
     * The same object is returned by both getErrorLive and getErrorMessageLive.
     */
    private final SingleLiveEvent<String> errorLive;

    /**
     * Total number of files in the current batch; setCount mirrors it into the store.
     */
    private final MutableLiveData<Integer> uploadCount;

    private final MutableLiveData<Boolean> processingLive;

    private final MutableLiveData<Boolean> visibleLive;

    private final MutableLiveData<Boolean> busyLive;

    /**
     * Pairs of upload id and server message, posted when a secured upload completes.
     */
    private final SingleLiveEvent<TypedPair<String,String>> successLive;

    /**
     * Pairs of upload id and error message, posted only for errors that happen while online.
     */
    private final SingleLiveEvent<TypedPair<String,String>> failureLive;

    private String sessionToken;

    /**
     * One-shot override for the URL model: retryFailed uses it instead of its argument, then
     * clears it.
     */
    private UrlModel pendingUrl;

    /**
     * Cleared when an upload completes and when an upload fails while online.
     */
    private String pendingUploadId;

    private String serverUrl;

    /**
     * Holds the subscriptions that secure finished uploads; disposed in onCleared.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Booleans start as false and the count as 0, so readers of those values never see null before
     * the first update.
     */
    public UploadViewModel(@NonNull Application application) {
        super(application);

        uploadCount = new MutableLiveData<>(0);
        errorLive = new SingleLiveEvent<>();
        uploadProgressLive = new MutableLiveData<>();
        progressLive = new MutableLiveData<>();
        processingLive = new MutableLiveData<>(false);
        visibleLive = new MutableLiveData<>(false);
        busyLive = new MutableLiveData<>(false);
        successLive = new SingleLiveEvent<>();
        failureLive = new SingleLiveEvent<>();
    }

    /**
     * The same number is stored as the store's progress percent, which getMaxLive exposes and
     * incrementFilesCounter uses as the upper bound, so it acts as the file total rather than a
     * percentage.
     */
    private void setCount(int count) {
        uploadCount.setValue(count);
        uploadStateStore.setProgressPercent(count);
    }

    /**
     * Always returns a list, never null: null input or malformed JSON yields an empty list, and a
     * parse error is logged rather than thrown.
     */
    private List<SessionNotification> parseNotifications(String responseJson) {
        List<SessionNotification> notifications = new ArrayList<>();

        if (responseJson != null) {
            try {
                UploadAttachmentResponse response = UploadAttachmentResponse.CREATOR.fromJson(responseJson);
                if (response.getSession().getNotifications().size() > 0) {
                    notifications.addAll(response.getSession().getNotifications());
                }
            } catch (JsonSyntaxException e) {
                LogDispatcher.logError(e, "handleAlertMessages: Unable to parse attachment api response.");
            }
        }
        return notifications;
    }

    /**
     * Counts finished files in the store without passing the total: with 2 completed and a total
     * of 3 it becomes 3, and a further call leaves it at 3; if the total is null nothing changes,
     * and a null count starts at 1.
     */
    private void incrementFilesCounter() {
        Timber.d("#increaseUploadFilesCounter");

        Integer completed = uploadStateStore.getQueueCount().getValue();
        if (completed != null) {
            Integer maxFiles = uploadStateStore.getProgressPercent().getValue();
            if (maxFiles != null && completed < maxFiles) {
                completed++;
                uploadStateStore.setQueueCount(completed);
            }
        } else {
            uploadStateStore.setQueueCount(1);
        }
    }

    private void restoreTasks(List<String> uploadIds) {
        uploadStateStore.retainUploads(uploadIds);
    }

    /**
     * Not a plain lookup: it removes the entry from the store, so each caller takes the file out
     * of upload tracking.
     */
    private UploadFile findFile(String uploadId) {
        return uploadStateStore.removeUpload(uploadId);
    }

    /**
     * Returns a Completable, so nothing is secured until it is subscribed to.
     */
    private Completable secureAttachment(String filePath) {
        Timber.d("Securing attachment %s", filePath);

        File sourceFile = new File(filePath);
        if (networkMonitor.isOffline()){
            return encryptor.createDocument(sourceFile, CacheNamespace.Offline.toString());
        } else {
            return encryptor.createDocument(sourceFile);
        }
    }

    /**
     * Failed files go to the store's failed list, which getFailedFilesList and getFailedCount
     * read.
     */
    private void persistFile(UploadFile uploadFileModel) {
        uploadStateStore.addFailedFile(uploadFileModel);
    }

    /**
     * Review files go to the store's review list, which getReviewFilesList and getFileCount read.
     */
    private void addProcessedFile(UploadFile uploadFileModel) {
        uploadStateStore.addReviewFile(uploadFileModel);
    }

    /**
     * Cancels all uploads that are in queue.
     */
    public void cancelAllUploads() {
        Timber.d("#cancelAllOfTheUploads");

        // The uploader is cancelled first, then the store's uploading map and busy flags are
        // cleared; uploadCount itself is not reset here.
        uploadService.cancelAll();
        uploadStateStore.clearUploadingMap();
        busyLive.setValue(false);
        uploadStateStore.setUploadInProgress(false);
        setUploadFilesUpdated(true);
    }

    /**
     * Posts whether the view observing this ViewModel's LiveData should be visible.
     * @param isVisible True to show the view, false to hide it.
     */
    public void setVisible(boolean isVisible) {
        // postValue lets this be called from any thread.
        visibleLive.postValue(isVisible);
    }

    /**
     * Asks the uploader to cancel pending work unless {@link #isComplete} reports that
     * the progress has reached 100.
     */
    public void resumeUploads() {
        if (!isComplete()) {
            uploadService.cancelPending();
        }
    }

    public void setInProgress(boolean inProgress){
        processingLive.setValue(inProgress);
    }

    /**
     * The upload is over (e.g. its restored progress dialog was cancelled): clears the in-progress
     * state.
     */
    public void notifyUploadFinished() {
        setInProgress(false);
    }

    /**
     * Cancels the upload with the given id and, if the file was tracked, decrements the upload count.
     * @param uploadId Id of the upload
     */
    public void removeUpload(String uploadId) {
        // The upload is cancelled before its entry is removed; the count is lowered only for a
        // tracked file and only while above 0, so 3 becomes 2 but 0 never goes negative.
        uploadService.cancelUpload(uploadId);
        UploadFile rmFile = findFile(uploadId);

        int count = uploadCount.getValue() == null ? 0 : uploadCount.getValue();
        if (rmFile != null && count > 0) {
            setCount(count-1);
        }
    }

    /**
     * Sets the total size for all of the uploads managed by this ViewModel.
     * @param size The size for all files.
     */
    public void setTotalSize(Long size){
        uploadStateStore.setTotalSize(size);
    }

    public void releaseResources() {
        Timber.d("#onCleared");
        // onCleared does not call this, so the store keeps its data until this is invoked
        // explicitly.
        uploadStateStore.clearAll();
    }

    /**
     * Retrieves the secured file from the local storage from a {@link File#getPath()} value
     * @param filePath Value from a call to {@link File#getPath()}
     * @return The {@link File} that can be used for upload
     * @throws FileNotFoundException Thrown if the file cannot be found
     */
    File getEncryptedFile(String filePath) throws FileNotFoundException {
        return encryptor.resolve(filePath);
    }

    void setPendingUploadId(String id) {
        pendingUploadId = id;
    }

    /**
     * Posts a download request to the environment's downloader.
     *
     * @param sysId Used to build the {@link UrlModel} of the download.
     */
    protected void downloadAttachment(String sysId) {
        if (downloader == null) {
            errorLive.postValue(getApplication().getResources().getString(R.string.err_attachment_unavailable));
            Timber.e("Unable to download attachment, environment is likely null");
            return;
        }

        // Only the timestamped file's name is passed on; the downloader is given a name, not a
        // path.
        UrlModel model = new UrlModel(sysId);
        File download = FileUtils.createTimestampedFile(attachmentFile);
        String fileName = download.getName();
        downloader.download(model.getFullUrl(), fileName, new DownloadCallback<AttachmentDownloader.DownloadResult>() {
            @Override
            public void onProgress(int progress) {
                // The callbacks use postValue so they may arrive on any thread.
                progressLive.postValue(progress);
            }

            @Override
            public void onError(Exception ex) {
                errorLive.postValue(ex.toString());
            }

            @Override
            public void onComplete(AttachmentDownloader.DownloadResult result) {
                downloadResultLive.postValue(result);
            }
        });
    }

    /**
     * This method will change the livedata for the UI when the data set is modified.
     * @param isUpdated is true when the data is ready to use.
     */
    public void setUploadFilesUpdated(boolean isUpdated) {
        Timber.d("#setUploadFilesUpdated#isUpdated = %s", isUpdated);

        uploadStateStore.setFilesUpdated(isUpdated);
    }


    /**
     * Passthrough method to {@link AttachmentUploader#cancelUpload(String)}.
     * @param uploadId Id of the upload
     */
    public void cancelUpload(String uploadId) {
        uploadService.cancelUpload(uploadId);
    }


    /**
     * Saves an {@link InputStream} to the {@link UploadViewModel#attachmentFile} directory
     *
     * @param input            The {@link InputStream} to write
     * @param returnedFileName Filename
     * @return The absolute file path for the saved file
     */
    Single<String> saveAttachmentStream(String returnedFileName, InputStream input) {
        // Writing runs on the io scheduler and the absolute path is delivered on the main thread;
        // nothing is written until the Single is subscribed.
        return FileUtils.saveStreamAsync(input, returnedFileName, attachmentFile)
                .map(File::getAbsolutePath)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Delegates to {@link SdkManager#flushAnalytics()}.
     */
    public void clearTaskState() {
        taskScheduler.flushAnalytics();
    }

    /**
     * @return {@code True} if there is no pending upload id.
     */
    boolean hasNoPendingId() {
        return getPendingUploadIdValue() == null;
    }

    /**
     * Numbers attempts from 1 in list order and splits files by status: for A, B (FAILED), C the
     * attempts are 1, 2, 3, the uploading map holds A and C, the failed map holds B, and the count
     * is 3.
     */
    public void setFiles(List<UploadFile> files) {
        setCount(files.size());
        HashMap<String, UploadFile> uploadingMap = new HashMap<>();
        HashMap<String, UploadFile> failedMap = new HashMap<>();
        int index = 1;
        for (UploadFile file : files) {
            file.setAttempt(index++);
            if ( file.getStatus() == UploadStatus.FAILED) {
                // Maps are keyed by upload id, so a repeated id keeps only the last file with it.
                failedMap.put(file.getFileUploadId(), file);
            } else {
                uploadingMap.put(file.getFileUploadId(), file);
            }
        }
        uploadStateStore.setUploadQueue(uploadingMap);
        uploadStateStore.setFailedQueue(failedMap);
        setUploadFilesUpdated(true);
        // With nothing left to upload, the batch is marked completed straight away.
        if (uploadingMap.isEmpty()) {
            setCompleted(true);
        }
    }

    /**
     * Notifications take precedence over the plain message, and notifications must not be null;
     * ids that are no longer tracked are ignored.
     */
    public void markFailed(String uploadId, String message, List<SessionNotification> notifications) {
        UploadFile file = findFile(uploadId);
        if (file != null) {
            file.setStatus(UploadStatus.FAILED);
            if (notifications.size() > 0) {
                file.setBusinessRules(notifications);
            } else {
                file.setError(message);
            }
            persistFile(file);
        }
    }

    String getSessionToken() {
        return sessionToken;
    }

    /**
     * Adds the file's size to the total only when both are known, for example 1000 plus 250 gives
     * 1250. Only files with notifications are put on the review list; any other file is simply
     * dropped from tracking because findFile removed it.
     */
    public void markForReview(String uploadId, List<SessionNotification> notifications) {
        Timber.d("#updateFileForReviewInProcessedFilesListLiveData");
        UploadFile file = findFile(uploadId);
        if (file != null) {

            Long cachedSize = (Long) getTotalSizeLive().getValue();
            Long fileSize = file.getFileSize();
            if (cachedSize != null && fileSize != null) {
                setTotalSize(cachedSize + fileSize);
            }
            if (notifications.size() > 0) {
                file.setStatus(UploadStatus.REVIEW);
                file.setBusinessRules(notifications);
                addProcessedFile(file);
            }
        }
    }

    public LiveData<Boolean> getOngoingLive() {
        return uploadStateStore.getUploadingState();
    }

    public void updateProgress(String fileId, int progress) {
        uploadStateStore.updateUploadProgress(fileId, progress);
    }

    public String getSession() {
        return sessionToken;
    }

    /**
     * The session token and server URL are read now, and the busy flags are raised only after the
     * upload has been handed to the uploader.
     */
    protected void startUpload(@NonNull String path, String guid, UrlModel url, String parentGuid) {
        uploadService.uploadFromPath(path, guid, url, getSessionToken(), uploadListener, false, parentGuid, getServerUrl());
        busyLive.setValue(true);
        uploadStateStore.setUploadInProgress(true);
    }

    public String getServerUrl() {
        return serverUrl;
    }

    //region Live Data getters
    SingleLiveEvent<AttachmentDownloader.DownloadResult> getDownloadResultLive() {
        return downloadResultLive;
    }

    SingleLiveEvent<String> getErrorLive() {
        return errorLive;
    }

    public List<UploadFile> getFailedFilesList() {
        return uploadStateStore.getFailedFiles();
    }

    public int getFailedCount() {
        return uploadStateStore.getFailedCount();
    }

    public AttachmentActionRouter getStorage() {
        return storage;
    }

    public SingleLiveEvent<TypedPair<String,String>> getFailureLive() {
        return failureLive;
    }

    public SingleLiveEvent<TypedPair<String,String>> getSuccessLive() {
        return successLive;
    }


    public List<UploadFile> getReviewFilesList() {
        return uploadStateStore.getReviewFiles();
    }

    public int getFileCount() {
        return uploadStateStore.getReviewCount();
    }

    public LiveData<Boolean> getVisibleLive() {
        return visibleLive;
    }

    public LiveData<Long> getTotalSizeLive() {
        return uploadStateStore.getTotalSize();
    }

    public LiveData<Integer> getMaxLive() {
        return uploadStateStore.getProgressPercent();
    }

    SingleLiveEvent<String> getErrorMessageLive() {
        return errorLive;
    }

    public LiveData<Integer> getProgressLive() {
        return progressLive;
    }

    public LiveData<TypedPair<String, Integer>> getUploadProgressLive() {
        return uploadProgressLive;
    }

    /**
     * @return The {@link LiveData} that receives the ongoing task updates.
     */
    SingleLiveEvent<String> getOngoingTasksLive() {
        return ongoingTasksLive;
    }

    String getPendingUploadIdValue() {
        return pendingUploadId;
    }

    /**
     * @return The {@link LiveData} telling whether the upload files were updated.
     */
    public LiveData<Boolean> getPausedLive() {
        return uploadStateStore.getFilesUpdated();
    }

    SingleLiveEvent<String> getFileNameLive() {
        return fileNameLive;
    }

    public LiveData<Integer> getCompletedCountLive() {
        return uploadStateStore.getQueueCount();
    }

    public List<UploadFile> getUploadingQueueList() {
        return uploadStateStore.getUploadingFiles();
    }

    public int getActiveCount() {
        return uploadStateStore.getUploadingCount();
    }

    //endregion
    protected void onUploadCompleted() {

    }
    /**
     * A null progress counts as not complete; only exactly 100 counts as complete.
     */
    public boolean isComplete() {
        Integer value = getProgressLive().getValue();
        if (value == null) {
            return false;
        }
        return value == 100;
    }

    public boolean isUploadInProgress() {
        Timber.d("#isUploadInProgress = %s", uploadStateStore.isUploadInProgress());
        return uploadStateStore.isUploadInProgress();
    }
    /**
     * A null value is treated as false.
     */
    public boolean isInProgress() {
        if(processingLive.getValue() != null) {
            return processingLive.getValue();
        }else{
            return false;
        }
    }

    /**
     * Disposing here stops any pending securing subscription from calling completeUpload after the
     * ViewModel is cleared.
     */
    @Override
    protected void onCleared() {
        Timber.d("#onCleared");
        super.onCleared();

        disposables.dispose();
    }

    protected void resetPendingId() {
        pendingUploadId = null;
    }

    /**
     * A stored pendingUrl replaces the given model once and is then cleared; progress resets to 0
     * and the parent id is published as the file name. setValue requires the main thread.
     */
    protected void retryFailed(@NonNull String path, String parentId, UrlModel currentUrlModel) {
        if (pendingUrl != null) {
            currentUrlModel = pendingUrl;
            pendingUrl = null;
        }

        progressLive.setValue(0);
        fileNameLive.setValue(parentId);
        uploadService.upload(path, parentId, currentUrlModel, uploadListener, getSessionToken(), getServerUrl());
    }

    /**
     * Resets both the completed count and the total, which setCount also writes to the store.
     */
    public void resetUploads() {
        uploadStateStore.setQueueCount(0);
        setCount(0);
    }

    protected void startBatchUpload(List<UploadFile> files, UrlModel urlModel) {
        // The uploader receives its own LinkedList, so changes it makes to that queue leave the
        // caller's list untouched.
        uploadService.uploadQueue(new LinkedList<>(files), urlModel, uploadListener, getSessionToken(), getServerUrl());
    }

    /**
     * The single callback passed to every upload call and registered by attachListener: logError
     * handles a failure, logResponse handles progress, logEvent handles one finished upload, flush
     * handles the end of all uploads, and logWarnings restores the ongoing upload ids.
     */
    private final AnalyticsLogger uploadListener = new AnalyticsLogger() {

        private void completeUpload(String message, String uploadId) throws Exception {
            notifyCompleted(message, uploadId);
        }

        // Runs only after the file has been secured, and publishes the result in three places
        // before calling the onUploadCompleted hook, which is empty here and can be overridden.
        private void notifyCompleted(String message, String uploadId) {
            ongoingTasksLive.postValue(message);

            successLive.postValue(new TypedPair<>(uploadId, message));
            uploadStateStore.setPairUpdate(new TypedPair<>(uploadId, message));

            onUploadCompleted();
            uploadService.resetPendingId();
        }

        private void deleteLocalFile(String filePath) {
            File file = new File(filePath);
            file.delete();
        }

        @Override
        public void logError(@NonNull String filePath, String uploadId, String message, Exception error) {
            Timber.e(error, "#onError#uploadId = %s and response = %s", uploadId, message);

            if (!networkMonitor.isOffline()) {
                pendingUploadId = null;
                deleteLocalFile(filePath);

                errorLive.postValue(message);

                failureLive.postValue(new TypedPair<>(uploadId, message));
                uploadStateStore.setPairNotification(new TypedPair<>(uploadId, message));
                uploadService.resetPendingId();

                // The message is parsed as a response body; if it isn't JSON, the list is empty
                // and markFailed stores the message as the file's error.
                List<SessionNotification> notifications = parseNotifications(message);
                markFailed(uploadId, message, notifications);
            } else {
                errorLive.postValue(message);
            }
        }

        @Override
        public void logResponse(int progress, String uploadId) {
            progressLive.setValue(progress);
            uploadProgressLive.setValue(new TypedPair<>(uploadId, progress));
            updateProgress(uploadId, progress);
        }

        @Override
        public void logEvent(@NonNull String filePath, String response, String uploadId) {
            Timber.d("#onCompleted#uploadId = %s", uploadId);
            pendingUploadId = null;

            Disposable disposable = secureAttachment(filePath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> completeUpload(response, uploadId), ErrorConsumer::accept);

            disposables.add(disposable);

            incrementFilesCounter();

            List<SessionNotification> notifications = parseNotifications(response);
            markForReview(uploadId, notifications);
        }

        @Override
        public void flush() {
            Timber.d("#onAllTaskCompleted");

            if (getActiveCount() > 0) {
                uploadStateStore.clearUploadingMap();
                setUploadFilesUpdated(true);
            }
            
            setCompleted(true);
            busyLive.setValue(false);

            uploadStateStore.setUploadInProgress(false);
        }

        @Override
        public void logWarnings(List<String> uploadIds) {
            Timber.d("#getOnGoingTasks");

            restoreTasks(uploadIds);
            setUploadFilesUpdated(true);
            ongoingTasksLive.postValue(null);

            if (isUploadInProgress()) {
                if (uploadIds == null || uploadIds.isEmpty())
                    flush();
            }
        }
    };

    public void setSessionToken(String session_key) {
        this.sessionToken = session_key;
    }

    public void setCompleted(boolean isProcessed){
        uploadStateStore.postUploading(isProcessed);
    }

    public void attachListener() {
        // Hands uploadListener to taskScheduler through setAnalyticsPolicy.
        taskScheduler.setAnalyticsPolicy(uploadListener);
    }

    public void setServerUrl(String url) {
        this.serverUrl = url;
    }

    public boolean hasFiles() {
        // Answers from the store's isUploading.
        return uploadStateStore.isUploading();
    }

    public void setPendingUrlModel(UrlModel urlModel) {
        pendingUrl = urlModel;
    }
}
