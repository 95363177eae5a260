package com.zennetec.nowchat.models

import android.content.Intent

/**
 * An activity the chat screen must start for a file upload, with the request code and the callback
 * that receives its result.
 */
sealed class FileUploadActionType(
    val intent: Intent,
    val requestCode: Int,
    val func: (Int, Int, Intent?) -> Unit,
) {
    class OpenCamera(intent: Intent, requestCode: Int, func: (Int, Int, Intent?) -> Unit) :
        FileUploadActionType(intent, requestCode, func)

    class OpenLibrary(intent: Intent, requestCode: Int, func: (Int, Int, Intent?) -> Unit) :
        FileUploadActionType(intent, requestCode, func)

    class AttachFile(intent: Intent, requestCode: Int, func: (Int, Int, Intent?) -> Unit) :
        FileUploadActionType(intent, requestCode, func)
}
