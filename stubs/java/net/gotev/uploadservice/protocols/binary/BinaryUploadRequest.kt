// Stand-in for gotev upload service 4.x's BinaryUploadRequest (only 3.3 is served here): uploads one file as the raw request body (POST) with the given headers.
package net.gotev.uploadservice.protocols.binary

import android.content.Context
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.UploadTask
import net.gotev.uploadservice.data.UploadNotificationConfig
import java.io.File
import java.util.UUID

class BinaryUploadRequest(context: Context, private val serverUrl: String) {
    private val context: Context = context.applicationContext
    private var uploadId: String = UUID.randomUUID().toString()
    private var filePath: String? = null
    private val headers = ArrayList<Pair<String, String>>()
    private var notificationConfig: ((Context, String) -> UploadNotificationConfig)? = null

    fun setFileToUpload(path: String): BinaryUploadRequest {
        filePath = path
        return this
    }

    fun setUploadID(uploadID: String): BinaryUploadRequest {
        uploadId = uploadID
        return this
    }

    fun setNotificationConfig(config: (context: Context, uploadId: String) -> UploadNotificationConfig): BinaryUploadRequest {
        notificationConfig = config
        return this
    }

    fun addHeader(headerName: String, headerValue: String): BinaryUploadRequest {
        headers.add(headerName to headerValue)
        return this
    }

    /**
     * Queues the upload and returns its id.
     */
    fun startUpload(): String {
        val path = requireNotNull(filePath) { "Set the file to upload before starting the upload" }
        // Queues the task on UploadServiceConfig's thread pool instead of starting an Android
        // service as the library does, and always uses POST, which the library's setMethod
        // changes.
        UploadService.start(
            UploadTask(context, uploadId, "POST", serverUrl, headers.toList(), File(path), notificationConfig?.invoke(context, uploadId))
        )
        return uploadId
    }
}
