package app.imageload

import android.graphics.Bitmap
import f0.e
import s.h_2

/**
 * Resource to bitmap transcoder
 */
class ResourceToBitmapTranscoder : e<com.bumptech.glide.load.resource.bitmap.e, Bitmap> {

    /**
     * The wrapped value is already a Bitmap resource, so it is returned unchanged.
     */
    override fun a(toTranscode: u.c<com.bumptech.glide.load.resource.bitmap.e>, options: h_2): u.c<Bitmap> {
        return toTranscode.get()
    }
}
