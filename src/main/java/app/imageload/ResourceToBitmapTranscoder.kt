/*
 * Unwraps a resource that holds a BitmapResource and returns that inner BitmapResource, which is
 * itself a Resource of Bitmap.
 */
package app.imageload

import android.graphics.Bitmap
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.engine.Resource

/**
 * Resource to bitmap transcoder
 */
class ResourceToBitmapTranscoder : ResourceTranscoder<BitmapResource, Bitmap> {

    override fun transcode(toTranscode: Resource<BitmapResource>, options: Options): Resource<Bitmap> {
        // No copy is made, so the returned resource is the wrapped one.
        return toTranscode.get()
    }
}
