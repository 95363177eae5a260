/*
 * Creates new temporary JPEG files in the app's external pictures directory. It also turns such
 * files into FileProvider content URIs and works out a display name for a content URI. Each public
 * method forwards to a private helper. The name lookup first resolves the URI's MIME type through
 * the Intune content resolver wrapper. When no extension is known, it logs and returns null.
 */
package com.zennetec.nowchat.repo

import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import com.microsoft.intune.mam.client.content.MAMContentResolverManagement
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.utilities.getFileName

import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone

class FileOperationRepoImpl constructor(
    private val nowChat: NowChat
) : FileOperationRepo {
    override fun requestFileUri(imageFile: File): Uri {
        return getImageFileUri(imageFile)
    }

    @Throws(IOException::class)
    override fun requestImageFile(): File {
        return createImageFile()
    }

    override fun requestFileName(uri: Uri): String? {
        return getFileName(uri)
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        // The time part uses the locale's default time format in UTC, such as 3:04:05 PM in US
        // English, so prefixes differ only by time of day; createTempFile still adds random
        // digits, so the files do not collide.
        val imageFileName = "imageInputPhoto_" + defaultStringFormat(Date(), "UTC")
        // If getExternalFilesDir returns null, createTempFile falls back to the system's default
        // temporary directory.
        return File.createTempFile(
            imageFileName,
            ".jpg",
            nowChat.application.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        )
    }

    private fun defaultStringFormat(date: Date, timeZone: String): String =
        with (DateFormat.getTimeInstance()) {
            this.timeZone = TimeZone.getTimeZone(timeZone)
            this.format(date)
        }

    private fun getImageFileUri(imageFile: File): Uri {
        // The authority must match a FileProvider declared for the package name plus
        // .nowchat.fileprovider. The file must also lie under a path that provider exposes, or
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(
            nowChat.application.applicationContext,
            nowChat.application.packageName + ".nowchat.fileprovider",
            imageFile
        )
    }

    /**
     * A name is returned only when the URI's MIME type maps to an extension. The resolved display
     * name is then used. If that is missing, the attachment_name string is used, followed directly
     * by the extension as returned, such as jpg.
     */
    private fun getFileName(file: Uri): String? =
        getExtensionType(file)?.let { extension ->
            nowChat.application.baseContext.getFileName(file) ?: run {
                nowChat.application.getString(R.string.attachment_name).plus(extension)
            }
        } ?: run {
            NowChatLog.e("failure getting fileName")
            null
        }


    private fun getExtensionType(fileUri: Uri): String? =
        nowChat.application.baseContext.contentResolver.let { contentResolver ->
            MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(
                    MAMContentResolverManagement.getType(contentResolver, fileUri)
                )
        }
}
