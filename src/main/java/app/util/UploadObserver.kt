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
import fileutils.PathUtils
import java.io.File
import java.net.UnknownHostException
import logging.Logger2
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.data.UploadFile
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.e
import upload.UploadCancelledException
import upload.UploadServerError

class UploadObserver(private val context: Context) : e {

    var uploadCallback: AnalyticsLogger? = null
    var completionCallback: RefreshCallback? = null
    var analytics: AnalyticsTracker? = null

    /**
     * A failed delete is logged or ignored and never rethrown, so error handling goes on.
     */
    private fun deleteFile(file: File) {
        try {
            file.delete()
        } catch (e: Exception) {
            Logger2.error(e)
        }
    }

    override fun c() {
        Logger2.debug("#onCompletedWhileNotObserving")
    }

    override fun d(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse) {
        Logger2.debug("#onSuccess#uploadInfo = %s", uploadInfo.e())
        // Assumes the first entry of uploadInfo.b() exists and is an UploadFile. Otherwise the
        // index or the cast throws.
        uploadCallback?.logEvent((uploadInfo.b()[0] as UploadFile).b(), serverResponse.a(), uploadInfo.e())
    }

    override fun e(context: Context, uploadInfo: UploadInfo) {
        Logger2.debug("#onProgress#uploadInfo = %s", uploadInfo.e())
        uploadCallback?.logResponse(uploadInfo.c(), uploadInfo.e())
    }

    override fun a(context: Context, uploadInfo: UploadInfo) {
        Logger2.debug("#onCompleted#uploadInfo = %s", uploadInfo.e())
        // Runs only when UploadService.i.b() is empty. Nulling completionCallback makes each
        // assigned callback run at most once.
        if(UploadService.i.b().isEmpty()) {
            Logger2.debug("All the files are completed")
            uploadCallback?.flush()
            completionCallback?.run()
            completionCallback = null
        }
    }

    override fun b(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
        var fileType = ""
        Logger2.debug("#onError#uploadInfo = %s", uploadInfo.e())
        val filepath: String =
                if (uploadInfo.b().isNotEmpty()) (uploadInfo.b()[0] as UploadFile).b()
                else ""

        when(exception) {
            is UploadCancelledException -> {
                Logger2.info("File upload canceled for %s", uploadInfo.e())
                // The error is logged only when a callback is set and c() is above 100. In every
                // other case, including a null callback, the local file is deleted instead.
                if(uploadCallback != null && uploadInfo.c() > 100) {
                    uploadCallback?.logError(filepath, uploadInfo.e(), this.context.getString(StringIds.upload_failed),
                        Exception("$filepath failed to upload"))
                } else {
                    deleteFile(File(filepath))
                }
            }

            is UploadServerError -> {
                Logger2.debug("File upload error for %s", uploadInfo.e())
                // When uploadCallback is null, this whole branch is skipped, including the
                // analytics event.
                uploadCallback?.let { callback ->
                    val err = exception.response
                    // Starts as the raw response body. A parsed error message replaces it. Without
                    // one, the raw body is kept when session notifications exist, and the generic
                    // upload_failed text is used otherwise. If parsing throws, the raw body stays.
                    var failureMessage: String = err.a()
                    val statusCode = err.b()
                    try {
                        val attachmentResponse = UploadAttachmentResponse.fromJson(failureMessage)
                        val errorBody = attachmentResponse.error
                        failureMessage = errorBody?.message ?:
                                (if (attachmentResponse.session.notifications.isNotEmpty()) failureMessage else this.context.getString(StringIds.upload_failed))
                    } catch (ex: JsonSyntaxException) {
                        LogDispatcher.logError(ex, "handleAlertMessages: Unable to parse attachment api response.")
                    }

                    callback.logError(filepath, uploadInfo.e(), failureMessage,
                        Exception("$filepath failed to upload"))
                    // fileType is set only in this branch. The other branches never send the
                    // analytics event.
                    fileType = PathUtils.getExtension(filepath)

                    sendUploadFailedEvent(this.context, uploadInfo, statusCode.toString(), failureMessage, fileType)
                }
            }

            else -> {
                // Only UnknownHostException gets the no_network message. Every other exception
                // gets the generic failure text.
                when(exception) {
                    is UnknownHostException -> {
                        uploadCallback?.logError(filepath, uploadInfo.e(), this.context.resources.getString(StringIds.no_network),
                            Exception("$filepath failed to upload"))
                    }

                    else -> {
                        uploadCallback?.logError(filepath, uploadInfo.e(), this.context.getString(StringIds.upload_failed),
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
        Logger2.debug("#sendUploadFailedAppseeEvent")

        // No event is sent without a tracker. Null screen and tab names are sent as empty strings.
        analytics?.let { analytics ->
            val attributes = HashMap<String, String>()
            attributes[PropertyKey.FILE_TYPE.keyName] = fileType
            attributes[PropertyKey.FILE_SIZE.keyName] = Formatter.formatFileSize(context, uploadInfo.g())
            attributes[PropertyKey.FILE_ERROR_REASON.keyName] = message
            attributes[PropertyKey.FILE_ERROR_CODE.keyName] = errorCode
            attributes[PropertyKey.SCREEN_NAME.keyName] = analytics.appletName ?: ""
            attributes[PropertyKey.SCREEN_TYPE.keyName] = analytics.screenType?: ""
            attributes[PropertyKey.APPLET_LAUNCHER_NAME.keyName] = analytics.tabName?: ""
            analytics.addEvent(EventName.ACTIVITY_STREAM_FILE_UPLOAD_ERROR.eventName, attributes)
        }
    }

    fun fetchOngoingUploads() {
        Logger2.debug("#fetchOnGoingUploadTasks")
        // Hands the current upload list from UploadService over to the callback.
        uploadCallback?.logWarnings(UploadService.i.b())
    }

    fun getContext(): Context = context
}
