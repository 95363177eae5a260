package com.zennetec.nowchat.repo

import android.net.Uri
import java.io.File
import java.io.IOException

/**
 * File work of the upload controls: a file for a camera picture, its shareable uri, and the
 * display name of a picked file.
 */
interface FileOperationRepo {
    fun requestFileUri(imageFile: File): Uri

    @Throws(IOException::class)
    fun requestImageFile(): File

    fun requestFileName(uri: Uri): String?
}
