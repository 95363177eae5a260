/*
 * Prepares attachment files and then uploads them through RestClient, or hands them to the offline
 * sync service when offlineModeTracker reports offline. upload() prepares a file on an io thread,
 * then on the main thread calls uploadFromPath, which resolves the path; uploadFileOrQueue then
 * chooses uploadOffline or a direct RestClient upload. uploadQueue sends every error-free queued
 * file to syncAttachments in one batch. The class keeps shared state between calls: the id of the
 * last online upload, a cancelled flag checked after preparation, and one CompositeDisposable that
 * the cancel methods clear. uploadFileDeferred returns a lazy Single that prepares one queued
 * file.
 */
package app.upload

import android.content.Context
import android.media.MediaMetadataRetriever
import com.microsoft.intune.mam.client.media.MAMMediaMetadataRetriever
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.ImageUtils
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel
import com.zennetec.sdk.rest.models.general.UrlModel
import app.actions.AttachmentActionRouter
import app.util.UploadFile
import app.util.UploadStatus
import app.core2.OfflineModeManager
import app.offline3.AttachmentSyncService
import app.offline3.UploadRequestItem
import errors.ErrorConsumer
import app.storage.FileStore
import app.rest.tracking.AnalyticsLogger
import app.data2.RestClient
import app.data2.SdkManager
import io.reactivex.Single
import java.io.File
import java.util.Queue
import java.util.UUID
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider
import timber.log.Timber

class AttachmentUploader(
    private val fileChooserHelper: AttachmentActionRouter,
    private val fileVault: FileStore,
    private val offlineModeTracker: OfflineModeManager,
    private val offlineAttachmentsRepositoryProvider: Provider<AttachmentSyncService>,
    private val restClientProvider: Provider<RestClient>,
    val context: Context,
    private val documentRepositoryProvider: Provider<DocumentRepository>,
    private val serviceNowProvider: Provider<SdkManager>
) {

    /**
     * Set from the result of the last online upload and used by cancelPending to cancel that
     * upload by id; resetPendingId, cancelAll and a successful cancelPending set it back to null.
     */
    private var pendingFileUploadId: String? = null
    /**
     * Reset at the start of each upload() and set by cancelAll, or by cancelPending when it has no
     * id to cancel; a prepared file is then deleted instead of uploaded.
     */
    private var cancelled = false
    /**
     * Holds the preparation and offline sync subscriptions; clear() in the cancel methods disposes
     * them but leaves the container usable for later adds.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * JPEGs go through ImageUtils.exifOrientateJPEG, MP4s are compressed into a new temp file, and
     * any other type (including a null mimeType) passes through as the same File, so callers can
     * compare paths to see whether a new file was made.
     */
    private fun prepareFile(
        originalFile: File,
        mimeType: String?,
        context: Context
    ): Single<File> {
        return if (mimeType == "image/jpeg") {
            Single.just(originalFile).map { file -> ImageUtils.exifOrientateJPEG(file) }
        } else if (mimeType == "video/mp4") {
            // The body runs on the subscriber's scheduler (io from upload, computation from
            // uploadFileDeferred), so temp file creation and metadata reads stay off the main
            // thread.
            Single.create { emitter ->
                val scaledFile = File.createTempFile("mini", "mp4", context.cacheDir)
                val metaRetriever: MAMMediaMetadataRetriever = MAMMediaMetadataRetriever()
                metaRetriever.setDataSource(originalFile.path)

                val height = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                val width = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                val rotation = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                val durationString = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // Released before compression starts, so the retriever is not held while the video
                // is processed.
                metaRetriever.release()
                // Convert the duration from milliseconds to microseconds.
                val duration = durationString?.toLong()?.times(1000)
                // Height, width and rotation are only checked for presence here; any missing key
                // fails the Single, after removing the temp file so it is not left in the cache.
                if (height == null || width == null || rotation == null || duration == null) {
                    // Could not read metadata from source video file
                    scaledFile.delete()
                    emitter.onError(Throwable())
                } else {
                    CompressCallback(originalFile, scaledFile) { file ->
                        emitter.onSuccess(file)
                    }.startCompression()
                }
            }
        } else {
            Single.just(originalFile)
        }
    }

    /**
     * Builds one request item with a fresh local id and the URL model's redirectURL, syncs it on
     * io, and logs success or failure against the file's absolute path on the main thread.
     */
    private fun uploadOffline(file: File, mimeType: String, uploadUrlModelFile: UrlModel, actionName: String?, sysId: String?, analyticsLogger: AnalyticsLogger) {
        val actionMetadata: ActionMetadataModel? = documentRepositoryProvider.get()?.findActionMetadata(actionName)
        val item = UploadRequestItem(
            mimeType,
            file.name,
            file.length(),
            generateOfflineId(),
            uploadUrlModelFile.redirectURL
        )
        // Stored in compositeDisposable so that cancelAll and cancelPending dispose it.
        val disposable = offlineAttachmentsRepositoryProvider.get().syncAttachments(
            listOf(item), uploadUrlModelFile, actionMetadata, sysId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { analyticsLogger.logEvent(file.absolutePath, null, null) },
                { throwable -> analyticsLogger.logError(file.absolutePath, "", null, Exception(throwable)) })
        compositeDisposable.add(disposable)
    }

    /**
     * The offline check happens at call time. Online uploads register the logger as SdkManager's
     * upload callback before starting, and store the returned id in pendingFileUploadId. This
     * subscription is not added to compositeDisposable, so stopping it depends on RestClient's
     * cancel calls.
     */
    private fun uploadFileOrQueue(file: File, mimeType: String, uploadUrlModelFile: UrlModel, actionName: String?, analyticsLogger: AnalyticsLogger, parameter: String?, sysId: String?) {
        if (offlineModeTracker.isOffline()) {
            uploadOffline(file, mimeType, uploadUrlModelFile, actionName, sysId, analyticsLogger)
        } else {
            val restClient = restClientProvider.get()
            serviceNowProvider.get().setUploadCallback(analyticsLogger)
            restClient
                .uploadFile(uploadUrlModelFile, file, file.name, mimeType, parameter, analyticsLogger)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resultId -> pendingFileUploadId = resultId },
                    ErrorConsumer::accept
                )
        }
    }

    fun uploadFromPath(fileStr: String, contentType: String, uploadUrl: UrlModel, actionName: String?, listener: AnalyticsLogger, stageData: Boolean = false, parameter: String? = null, sysId: String?) {
        // With stageData, fileStr is resolved through fileVault; otherwise it is used directly as
        // a path. upload() relies on the default false and a null parameter.
        val file = if (stageData) fileVault.resolve(fileStr) else File(fileStr)
        uploadFileOrQueue(file, contentType, uploadUrl, actionName, listener, parameter, sysId)
    }

    /**
     * Each call gives a new id, for example localOfflineAttachment- followed by a random UUID.
     */
    private fun generateOfflineId(): String = "localOfflineAttachment-${UUID.randomUUID()}"

    /**
     * Only n == 1 gets the singular label; 0 and larger counts use the plural.
     */
    private fun getOutboxFileLabel(n: Int): String =
        if (n == 1) context.getString(R.string.offline_outbox_file) else context.getString(R.string.offline_outbox_files)

    /**
     * upload() passes null here on the cancelled path, so only the deletion matters then.
     */
    private fun deleteFile(throwable: Throwable?, file: File) {
        Timber.e(throwable)
        file.delete()
    }

    /**
     * If preparation fails, the original is deleted and the error is logged. On success, the
     * prepared path is uploaded unless cancelled was set in the meantime; in that case the
     * original is deleted and nothing is uploaded.
     */
    fun upload(name: String, contentType: String, urlModel: UrlModel, defaultUploadListener: AnalyticsLogger, actionName: String?, sysId: String?) {
        cancelled = false
        val originalFile = File(name)
        val uploadDisposable = prepareFile(originalFile, contentType, context)
            .map { file -> file.absolutePath }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { fileName ->  if (!cancelled) {
                                    uploadFromPath(fileName, contentType, urlModel, actionName, defaultUploadListener, sysId = sysId)
                                }else {
                                    deleteFile(null,originalFile)
                                }
                },
                { throwable -> deleteFile(throwable, originalFile) })
        compositeDisposable.add(uploadDisposable)
    }

    /**
     * Splits the queue into files with and without an error. Only error-free files are synced, in
     * a single batch. If every file has an error, nothing is synced and nothing is logged.
     */
    fun uploadQueue(queue: Queue<UploadFile>, urlModel: UrlModel, listener: AnalyticsLogger, actionName: String?, sysId: String?) {
        val failedFiles = ArrayList<UploadFile>()
        val iterator = queue.iterator()
        while (iterator.hasNext()) {
            val fileModel = iterator.next()
            if (fileModel.error != null) {
                failedFiles.add(fileModel)
            }
        }
        val failedFilesCount = failedFiles.size
        //Enqueue non-failed files
        val filesToBeQueued = ArrayList<UploadFile>()
        val queueIterator = queue.iterator()
        while (queueIterator.hasNext()) {
            val fileModel = queueIterator.next()
            if (fileModel.error == null) {
                filesToBeQueued.add(fileModel)
            }
        }

        if (!filesToBeQueued.isEmpty()) {
            val fileItems = mutableListOf<UploadRequestItem>()
            val actionMetadata: ActionMetadataModel? = documentRepositoryProvider.get()?.findActionMetadata(actionName)

            for (file in filesToBeQueued) {
                file?.let {
                    // A missing file gives a length of 0 here, because File.length returns 0 for
                    // paths that do not exist.
                    val fileRecord = File(file.fileName)
                    // A fresh local id for each item, not related to the UploadFile's own
                    // fileUploadId.
                    val fileUploadId = generateOfflineId()

                    fileItems.add(
                        UploadRequestItem(
                            file.contentType,
                            fileRecord.name,
                            fileRecord.length(),
                            fileUploadId,
                            urlModel.redirectURL
                        )
                    )
                }
            }
            val disposable: Disposable = offlineAttachmentsRepositoryProvider.get().syncAttachments(
                fileItems, urlModel, actionMetadata, sysId
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // queue.size is read when the sync completes. For example, with 5 files
                        // and 2 failed, the message gets 3 with the plural label and 2 with the
                        // plural label. The queue should therefore not change before the sync
                        // completes.
                        if (failedFilesCount > 0) {
                            listener.logError("outbox", "", context.getString(R.string.offline_outbox_few_error,
                                (queue.size - failedFilesCount), getOutboxFileLabel(queue.size - failedFilesCount),
                                failedFilesCount, getOutboxFileLabel(failedFilesCount)), Exception("out box save failed"))
                        } else {
                        // Only when no file failed does each queued file get a success event,
                        // followed by a single flush.
                        for (fileModel in filesToBeQueued) {
                            listener.logEvent(fileModel.fileName, null, null)
                        }
                        listener.flush()}
                    },
                    { throwable -> listener.logError("outbox", "", null, Exception(throwable)) }
                )
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Drops the stored id without cancelling anything, so a later cancelPending only sets
     * cancelled.
     */
    fun resetPendingId() {
        pendingFileUploadId = null
    }

    /**
     * Disposes pending preparation and offline sync work, asks RestClient to cancel every upload,
     * and marks cancelled so that a preparation finishing later deletes its file.
     */
    fun cancelAll() {
        val restClient = restClientProvider.get()
        compositeDisposable.clear()
        restClient.cancelAllUploads()
        pendingFileUploadId = null
        cancelled = true
    }

    fun cancelPending() {
        val restClient = restClientProvider.get()
        compositeDisposable.clear()
        // If there is no id to cancel, only the flag is set. Otherwise the single upload is
        // cancelled by id and cancelled stays false.
        if (offlineModeTracker.isOffline() || restClient == null || pendingFileUploadId == null) {
            cancelled = true
        } else {
            restClient.cancelUpload(pendingFileUploadId.orEmpty())
            pendingFileUploadId = null
        }
    }

    fun cancelUpload(fileUploadId: String?) {
        Timber.d("#cancelUpload#fileUploadId = %s", fileUploadId)
        val restClient: RestClient? = restClientProvider.get()
        // Does nothing offline or without an id. It never touches compositeDisposable,
        // pendingFileUploadId or cancelled.
        if (offlineModeTracker.isOffline() || restClient == null || fileUploadId == null) {
            return
        }
        restClient.cancelUpload(fileUploadId.orEmpty())
    }

    fun uploadFileDeferred(uploadFile: UploadFile, errorMessage: String): Single<UploadFile> {
        // defer builds a new chain, with new ids and a new keepOriginal, for each subscription.
        return Single.defer {
            val originalFile = File(uploadFile.fileName)

            // A FAILED file is returned unchanged and its file is kept. Any other file is prepared
            // and gets a new random upload id. If preparation fails, the model is returned with
            // errorMessage and a different new id. This chain also deletes the original file,
            // unless preparation returned that same file.
            if (uploadFile.status != UploadStatus.FAILED) {
                var keepOriginal = false
                val single = prepareFile(originalFile, uploadFile.contentType, context)
                    .subscribeOn(Schedulers.computation())
                    .map { file ->
                        keepOriginal = file.absolutePath == originalFile.absolutePath
                        uploadFile.copy(fileName = file.absolutePath,  fileUploadId = UUID.randomUUID().toString())
                    }

                // Created once per subscription, at assembly time, and used only by the error
                // fallback.
                val fileUploadId = UUID.randomUUID().toString()
                single.onErrorReturnItem(uploadFile.copy(error = errorMessage, fileUploadId = fileUploadId))
                    .doFinally {
                        if (!keepOriginal) {
                            Timber.e("deleting file  " + uploadFile.fileName)
                            originalFile.delete()
                        }
                    }
            } else {
                Timber.e("validation fail for file with reason:  " + uploadFile.error)
                Single.just(uploadFile)
            }
        }
    }

}
