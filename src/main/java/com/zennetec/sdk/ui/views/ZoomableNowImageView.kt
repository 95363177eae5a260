package com.zennetec.sdk.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import app.image2.ImageLoadDelegate
import app.image2.ImageLoader
import com.zennetec.sdk.rest.models.general.UrlModel
import java.util.concurrent.ExecutionException
import zoom.ZoomableImageView

/**
 * Context is nullable here, so the drawable lookups below go through context?.
 */
class ZoomableNowImageView(
    context: Context?, attrs: AttributeSet?, defStyleAttr: Int, val delegate: ImageLoadDelegate,
) :
    ZoomableImageView(context, attrs, defStyleAttr), ImageLoader by delegate {

    // Only a delegate created here is bound to this view; a passed-in one is used as given.
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0, ImageLoadDelegate()) {
        delegate.view = this
    }

    override fun setScaleType(scaleType: ImageView.ScaleType) {
        super.setScaleType(scaleType)
    }

    fun setPlaceholder(resId: Int) {
        // A null context or a missing resource leaves the placeholder unchanged.
        val resource: Drawable? = context?.getDrawable(resId)
        if (resource != null) {
            delegate.setPlaceholder(resource)
        }
    }

    fun setPlaceholder(drawable: Drawable) {
        delegate.setPlaceholder(drawable)
    }

    override fun setErrorDrawable(resId: Int) {
        // A null context or a missing resource sends a null error placeholder to the delegate.
        delegate.setErrorPlaceholder(context?.getDrawable(resId))
    }

    fun setCornerRadius(radius: Int) {
        delegate.setCornerRadius(radius)
    }

    fun setLoadListener(loadListener: ImageLoadDelegate.LoadListener) {
        delegate.setLoadListener(loadListener)
    }

    fun setTransformation(transformation: ImageLoadDelegate.Transformation) {
        delegate.setTransformation(transformation)
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadBitmap(urlModel: UrlModel?): Bitmap? = delegate.loadBitmap(urlModel)

}
