package app.facecrop

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.media.FaceDetector
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops the image to the target size like a center crop, but centred on the first face found in
 * it. Without a face it is a plain center crop.
 */
class FaceCropTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val face = findFace(toTransform) ?: return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)

        // The scale that makes the image cover the whole target, as in a center crop.
        val scale = maxOf(outWidth.toFloat() / toTransform.width, outHeight.toFloat() / toTransform.height)
        val scaledWidth = toTransform.width * scale
        val scaledHeight = toTransform.height * scale
        // The face is moved to the middle of the target as far as the image edges allow.
        val dx = (outWidth / 2f - face.x * scale).coerceIn(outWidth - scaledWidth, 0f)
        val dy = (outHeight / 2f - face.y * scale).coerceIn(outHeight - scaledHeight, 0f)

        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.postTranslate(dx, dy)

        val result = pool.get(outWidth, outHeight, toTransform.config ?: Bitmap.Config.ARGB_8888)
        result.setHasAlpha(toTransform.hasAlpha())
        Canvas(result).drawBitmap(toTransform, matrix, Paint(Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG))
        return result
    }

    /**
     * The middle point of the first face, in the coordinates of the given bitmap, or null.
     */
    private fun findFace(bitmap: Bitmap): PointF? {
        // The face detector needs an RGB_565 bitmap of even width.
        val width = bitmap.width - bitmap.width % 2
        if (width <= 0 || bitmap.height <= 0) {
            return null
        }
        val copy = Bitmap.createBitmap(width, bitmap.height, Bitmap.Config.RGB_565)
        Canvas(copy).drawBitmap(bitmap, 0f, 0f, null)
        val faces = arrayOfNulls<FaceDetector.Face>(1)
        val found = try {
            FaceDetector(width, bitmap.height, faces.size).findFaces(copy, faces)
        } catch (e: RuntimeException) {
            0
        } finally {
            copy.recycle()
        }
        if (found == 0) {
            return null
        }
        val point = PointF()
        faces[0]?.getMidPoint(point) ?: return null
        return point
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is FaceCropTransformation

    override fun hashCode(): Int = ID.hashCode()

    companion object {
        private const val ID = "app.facecrop.FaceCropTransformation"
    }
}
