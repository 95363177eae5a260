// Stand-in for gotev upload service 4.x's upload task (only 3.3 is served here): sends one file through UploadServiceConfig.httpStack and reports progress, success, error and completion to the registered request observers.
package net.gotev.uploadservice

import android.content.Context
import net.gotev.uploadservice.data.UploadFile
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.exceptions.UploadError
import net.gotev.uploadservice.exceptions.UserCancelledUploadException
import net.gotev.uploadservice.logger.UploadServiceLogger
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.GlobalRequestObserver
import java.io.File

internal class UploadTask(
    private val context: Context,
    val uploadId: String,
    private val method: String,
    private val serverUrl: String,
    private val headers: List<Pair<String, String>>,
    private val file: File,
    val notificationConfig: UploadNotificationConfig?
) : Runnable {

    @Volatile
    private var cancelled = false

    fun cancel() {
        cancelled = true
    }

    private fun info(uploadedBytes: Long): UploadInfo =
        UploadInfo(uploadId, uploadedBytes, file.length(), arrayListOf(UploadFile(file.absolutePath)))

    /**
     * Makes a single attempt and posts no notification, whereas the library's upload task may
     * retry a failed upload and shows the notifications that notificationConfig describes.
     */
    override fun run() {
        var response: ServerResponse? = null
        var error: Throwable? = null
        try {
            if (cancelled) throw UserCancelledUploadException()
            GlobalRequestObserver.dispatchProgress(context, info(0))
            response = UploadServiceConfig.httpStack.upload(method, serverUrl, headers, file) { uploaded ->
                GlobalRequestObserver.dispatchProgress(context, info(uploaded))
                !cancelled
            }
        } catch (e: Throwable) {
            error = if (cancelled) UserCancelledUploadException() else e
            UploadServiceLogger.error("UploadTask", "upload $uploadId failed", e)
        }
        UploadService.finished(this)
        val last = info(if (response != null) file.length() else 0)
        when {
            error != null -> GlobalRequestObserver.dispatchError(context, last, error)
            response != null && response.isSuccessful -> GlobalRequestObserver.dispatchSuccess(context, last, response)
            response != null -> GlobalRequestObserver.dispatchError(context, last, UploadError(response))
        }
        GlobalRequestObserver.dispatchCompleted(context, last)
    }
}
