package app.imageload

import android.graphics.Bitmap
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.resource.bitmap.BitmapResource

/**
 * Resource to bitmap transcoder
 */
class ResourceToBitmapTranscoder : ResourceTranscoder<BitmapResource, Bitmap> {

    /**
     * The wrapped value is already a Bitmap resource, so it is returned unchanged.
     */
    override fun a(toTranscode: u.c<BitmapResource>, options: Options): u.c<Bitmap> {
        return toTranscode.get()
    }
}
