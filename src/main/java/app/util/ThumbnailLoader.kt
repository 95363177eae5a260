/*
 * Loads an image for a UrlModel through Glide as a bitmap and sets it as a view's background,
 * optionally passed through DrawableUtil.applyAlpha with cornerRadius. loadInto builds the request
 * from the URL that the inherited buildGlideUrl gives, sizes it from the view, and hands the
 * result to BackgroundTarget. BackgroundTarget handles every background change for that view: on
 * failure, on clearing and on success.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import app.account.AppRequestBuilder
import app.account.GlideHelper
import app.image2.ImageUrlResolver
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.zennetec.sdk.rest.models.general.UrlModel

class ThumbnailLoader(private val context: Context) :
        ImageUrlResolver() {

    @SuppressLint("CheckResult")
    fun loadInto(url: UrlModel, view: View, cornerRadius: Int) {
        // A view that has not been laid out yet reports 0 for its width or height. SIZE_ORIGINAL
        // then loads the full image instead of asking for a zero size.
        val width = if (view.width == 0) Target.SIZE_ORIGINAL else view.width
        val height = if (view.height == 0) Target.SIZE_ORIGINAL else view.height
        val transforms = mutableListOf<BitmapTransformation>()

        val request = GlideHelper.with(context.applicationContext).asBitmap()
                .load(buildGlideUrl(url, false))
                .override(width, height)
        // into starts the request. The listener returns false in both of its callbacks, so Glide
        // still delivers failures and results to BackgroundTarget.
        overrideSizeIfWrapContent(request, view)
                .apply(RequestOptions().transform(*transforms.toTypedArray()))
                .listener(NoOpRequestListener())
                .into(BackgroundTarget(view, cornerRadius))
    }

    // Views that wrap their content get the bitmap at its original size.
    private fun overrideSizeIfWrapContent(request: AppRequestBuilder<Bitmap>, view: View): AppRequestBuilder<Bitmap> {
        return if (view.layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT || view.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            request.overrideSize(Target.SIZE_ORIGINAL)
        } else {
            request
        }
    }

    private class NoOpRequestListener : RequestListener<Bitmap> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean = false
        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
    }

    private class BackgroundTarget(view: View, private val cornerRadius: Int) : CustomViewTarget<View, Bitmap>(view) {
        /**
         * A null errorDrawable or placeholder removes the background entirely.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            view.background = errorDrawable
        }

        /**
         * Glide may reuse the bitmap once the request is cleared, so the drawable that wraps it is
         * replaced here by the placeholder.
         */
        override fun onResourceCleared(placeholder: Drawable?) {
            view.background = placeholder
        }

        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            // -1 leaves the bitmap unchanged
            val background = if (cornerRadius != -1) {
                DrawableUtil.applyAlpha(bitmap, cornerRadius)
            } else {
                bitmap
            }
            // If DrawableUtil.applyAlpha gives null, the view keeps its current background.
            background?.let {
                view.background = BitmapDrawable(view.context.resources, it)
            }
        }
    }
}
