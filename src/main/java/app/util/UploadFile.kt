/*
 * Holds one upload's name, type, progress and error state, and reports fileUploadId as its list
 * item id.
 */
package app.util

import android.net.Uri
import com.zennetec.sdk.rest.models.SessionNotification

data class UploadFile @JvmOverloads constructor(
    val fileName: String,
    val contentType: String,
    var error: String?,
    var businessRules: List<SessionNotification>? = null,
    var progress: Int = 0,
    val fileUploadId: String = "",
    val uri: Uri? = null,
    var fileSize: Long? = null
) : UploadListItem {
    /**
     * attempt and status are declared outside the constructor, so equals, hashCode and copy leave
     * them out.
     */
    var attempt = -1

    // Reports FAILED whenever an error message is set.
    var status = UploadStatus.WAITING
        get() = if (error.isNullOrEmpty()) field else UploadStatus.FAILED

    override fun getId(): String = fileUploadId
}
