/*
 * Receives upload-service lifecycle events and forwards progress, success with the server body,
 * and errors turned into user-facing text to an AnalyticsLogger. When the service's task list is
 * empty on completion, it flushes the logger and runs the completion callback once. Server-side
 * upload errors also produce an analytics event through sendUploadFailedEvent. The three callbacks
 * are plain properties set by the owner, and any left null skips its part.
 */
package app.util

import android.content.Context
import android.text.format.Formatter
import app.data2.StringIds
import app.rest.tracking.AnalyticsLogger
import app.rest.tracking.RefreshCallback
import com.google.gson.JsonSyntaxException
import com.zennetec.sdk.analytics.AnalyticsTracker
import com.zennetec.sdk.analytics.AnalyticsTracker.EventName
import com.zennetec.sdk.analytics.AnalyticsTracker.PropertyKey
import com.zennetec.sdk.rest.UploadAttachmentResponse
import org.apache.commons.io.FilenameUtils
import java.io.File
import java.net.UnknownHostException
import logging.Logger
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.data.UploadFile
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.exceptions.UploadError
import net.gotev.uploadservice.exceptions.UserCancelledUploadException
import net.gotev.uploadservice.observer.request.RequestObserverDelegate

class UploadObserver(private val context: Context) : RequestObserverDelegate {

    /**
     * These are set by the owner after construction. Every use is null-safe, so an unset callback
     * just drops its events.
     */
    var uploadCallback: AnalyticsLogger? = null
    var completionCallback: RefreshCallback? = null
    var analytics: AnalyticsTracker? = null

    /**
     * File.delete reports most failures by returning false, and that result is ignored. The catch
     * sees only thrown exceptions, such as a SecurityException.
     */
    private fun deleteFile(file: File) {
        try {
            file.delete()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun onCompletedWhileNotObserving() {
        Logger.debug("#onCompletedWhileNotObserving")
    }

    override fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse) {
        Logger.debug("#onSuccess#uploadInfo = %s", uploadInfo.uploadId)
        // Assumes the first entry of uploadInfo.files exists and is an UploadFile. Otherwise the
        // index or the cast throws.
        uploadCallback?.logEvent((uploadInfo.files[0] as UploadFile).path, serverResponse.bodyString, uploadInfo.uploadId)
    }

    override fun onProgress(context: Context, uploadInfo: UploadInfo) {
        Logger.debug("#onProgress#uploadInfo = %s", uploadInfo.uploadId)
        uploadCallback?.logResponse(uploadInfo.progressPercent, uploadInfo.uploadId)
    }

    override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
        Logger.debug("#onCompleted#uploadInfo = %s", uploadInfo.uploadId)
        // Runs only when UploadService.taskList is empty. Nulling completionCallback makes each
        // assigned callback run at most once.
        if(UploadService.taskList.isEmpty()) {
            Logger.debug("All the files are completed")
            uploadCallback?.flush()
            completionCallback?.run()
            completionCallback = null
        }
    }

    override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
        var fileType = ""
        Logger.debug("#onError#uploadInfo = %s", uploadInfo.uploadId)
        // UploadFile here is the imported upload-service class, which takes precedence over
        // app.util.UploadFile of the same package. An empty file list gives an empty path.
        val filepath: String =
                if (uploadInfo.files.isNotEmpty()) (uploadInfo.files[0] as UploadFile).path
                else ""

        when(exception) {
            is UserCancelledUploadException -> {
                Logger.info("File upload canceled for %s", uploadInfo.uploadId)
                // The error is logged only when a callback is set and progressPercent is at most 100. In every
                // other case, including a null callback, the local file is deleted instead.
                if(uploadCallback != null && uploadInfo.progressPercent <= 100) {
                    // this.context is the constructor's context, because each callback's context
                    // parameter shadows it.
                    uploadCallback?.logError(filepath, uploadInfo.uploadId, this.context.getString(StringIds.upload_failed),
                        Exception("$filepath failed to upload"))
                } else {
                    deleteFile(File(filepath))
                }
            }

            is UploadError -> {
                Logger.debug("File upload error for %s", uploadInfo.uploadId)
                // When uploadCallback is null, nothing is logged and no analytics event is sent.
                uploadCallback?.let { callback ->
                    val err = exception.serverResponse
                    // Starts as the raw body, which stays the message if parsing fails. After
                    // parsing, the error's message wins. Without one, the raw body is kept when
                    // the session carries notifications, and otherwise the upload_failed text is
                    // used.
                    var failureMessage: String = err.bodyString
                    val statusCode = err.code
                    try {
                        val attachmentResponse = UploadAttachmentResponse.fromJson(failureMessage)
                        val errorBody = attachmentResponse.error
                        failureMessage = errorBody?.message ?:
                                (if (attachmentResponse.session.notifications.isNotEmpty()) failureMessage else this.context.getString(StringIds.upload_failed))
                    } catch (ex: JsonSyntaxException) {
                        LogDispatcher.logError(ex, "handleAlertMessages: Unable to parse attachment api response.")
                    }

                    callback.logError(filepath, uploadInfo.uploadId, failureMessage,
                        Exception("$filepath failed to upload"))
                    // Takes the path's extension, for example "jpg" from "/a/photo.jpg", or an
                    // empty string when the path has none. Outside this branch fileType stays
                    // empty.
                    fileType = FilenameUtils.getExtension(filepath)

                    // The response code is sent as text, for example 413 as "413".
                    sendUploadFailedEvent(this.context, uploadInfo, statusCode.toString(), failureMessage, fileType)
                }
            }

            else -> {
                when(exception) {
                    is UnknownHostException -> {
                        uploadCallback?.logError(filepath, uploadInfo.uploadId, this.context.resources.getString(StringIds.no_network),
                            Exception("$filepath failed to upload"))
                    }

                    else -> {
                        uploadCallback?.logError(filepath, uploadInfo.uploadId, this.context.getString(StringIds.upload_failed),
                            Exception("$filepath failed to upload"))
                    }
                }
            }
        }
    }

    /**
     * ---------------------- APPSEE ANALYTICS ----------------------------------------------
     */
    private fun sendUploadFailedEvent(context: Context, uploadInfo: UploadInfo, errorCode: String, message: String, fileType: String) {
        Logger.debug("#sendUploadFailedAppseeEvent")

        // No event is sent when analytics is unset. Null screen, type and tab names go out as
        // empty strings, and the platform Formatter turns totalBytes into a readable size.
        analytics?.let { analytics ->
            val attributes = HashMap<String, String>()
            attributes[PropertyKey.FILE_TYPE.keyName] = fileType
            attributes[PropertyKey.FILE_SIZE.keyName] = Formatter.formatFileSize(context, uploadInfo.totalBytes)
            attributes[PropertyKey.FILE_ERROR_REASON.keyName] = message
            attributes[PropertyKey.FILE_ERROR_CODE.keyName] = errorCode
            attributes[PropertyKey.SCREEN_NAME.keyName] = analytics.appletName ?: ""
            attributes[PropertyKey.SCREEN_TYPE.keyName] = analytics.screenType?: ""
            attributes[PropertyKey.APPLET_LAUNCHER_NAME.keyName] = analytics.tabName?: ""
            analytics.addEvent(EventName.ACTIVITY_STREAM_FILE_UPLOAD_ERROR.eventName, attributes)
        }
    }

    /**
     * Passes the service's current task list to uploadCallback.logWarnings, and does nothing when
     * no callback is set.
     */
    fun fetchOngoingUploads() {
        Logger.debug("#fetchOnGoingUploadTasks")
        uploadCallback?.logWarnings(UploadService.taskList)
    }

    fun getContext(): Context = context
}
