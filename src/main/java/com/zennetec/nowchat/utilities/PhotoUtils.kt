package com.zennetec.nowchat.utilities

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import com.zennetec.nowchat.NowChatLog
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Fixes camera pictures whose pixels are stored rotated.
 */
object PhotoUtils {
    /**
     * Rewrites the picture at [path] upright, as its EXIF orientation says. A missing file or an
     * upright picture is left alone.
     */
    fun getRightAngleImage(path: String) {
        if (path.isEmpty() || !File(path).exists()) return
        try {
            val degrees = when (ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> return
            }
            val bitmap = BitmapFactory.decodeFile(path) ?: return
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
            FileOutputStream(path).use { rotated.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        } catch (e: IOException) {
            NowChatLog.e("PhotoUtils: Unable to rotate $path: ${e.message}")
        }
    }

    private const val JPEG_QUALITY = 90
}
