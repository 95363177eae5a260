/*
 * Checks a picked attachment and returns -1 when it is valid, or the string resource of the error.
 * A null path returns err_empty_file at once. The other checks run in order, and the last one that
 * fails decides the result. For example, a missing file with a null fileName gives
 * err_reading_file. Any failure in these checks deletes the file.
 */
package app.upload

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.zennetec.requestor.mam.intune.R
import app.actions.AttachmentActionRouter
import java.io.File

class AttachmentValidator(
    private val fileChooserHelper: AttachmentActionRouter,
    private val context: Context,
    private var attachmentsDir: File
) {

    companion object {
        const val KB = 1000f
        const val MAX_SIZE_MB = 100
        const val MB = KB * KB
        /**
         * 100 × 1000 × 1000 = 100,000,000 bytes, using decimal megabytes.
         */
        const val MAX_SIZE = (MAX_SIZE_MB * MB).toLong()
    }

    // Returns -1 when the attachment is valid, otherwise the string resource of the error.
    fun validateAttachment(resultCode: Int, action: Int, fileName: String?, uri: Uri?, file: String?): Int {
        var status = if (resultCode == Activity.RESULT_OK) {
            -1
        } else {
            R.string.err_reading_file
        }
        if (file == null) {
            return R.string.err_empty_file
        }
        val length = File(file).length()
        if (!File(file).exists() || length == 0L) {
            status = R.string.err_empty_file
        }
        // A file of exactly MAX_SIZE bytes passes; a missing file has a length of 0, so it cannot
        // fail here.
        if (File(file).length() > MAX_SIZE) {
            status = R.string.err_file_too_large
        }
        if (!(
            fileChooserHelper.isFileAction(action) ||
                fileChooserHelper.isLinkAction(action) ||
                fileChooserHelper.canOpenUri(context, uri)
            )
        ) {
            status = R.string.err_content_is_not_a_file
        }
        if (fileName == null) {
            status = R.string.err_reading_file
        }
        if (status != -1) {
            File(file).delete()
        }
        return status
    }
}
