/*
 * Image view that holds no loading state of its own: every setter and loader hands its work to an
 * ImageLoadDelegate, and the view also implements ImageLoader by delegating to it. Resource IDs
 * are turned into drawables here before they reach the delegate.
 */
package com.zennetec.sdk.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.image2.ImageLoadDelegate
import app.image2.ImageLoader
import com.zennetec.sdk.rest.models.general.UrlModel

/**
 * ImageLoader members not overridden here go straight to delegate; loadFile is overridden but
 * still only forwards.
 */
class NowImageView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int, val delegate: ImageLoadDelegate,
) :
    AppCompatImageView(context, attrs, defStyleAttr), ImageLoader by delegate {

    // Only a delegate created here is bound to this view; a passed-in one is used as given.
    constructor(context: Context) : this(context, null, 0, ImageLoadDelegate()) {
        delegate.view = this
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, ImageLoadDelegate()) {
        delegate.view = this
    }

    override fun setScaleType(scaleType: ImageView.ScaleType) {
        super.setScaleType(scaleType)
    }

    fun setPlaceholder(resId: Int) {
        // A missing resource leaves the current placeholder as it was rather than clearing it.
        val resource: Drawable? = ContextCompat.getDrawable(context, resId)
        if (resource != null) {
            delegate.setPlaceholder(resource)
        }
    }

    fun setPlaceholder(drawable: Drawable) {
        delegate.setPlaceholder(drawable)
    }

    /**
     * Unlike setPlaceholder, a missing resource is passed on to the delegate as null.
     */
    override fun setErrorDrawable(resId: Int) {
        delegate.setErrorPlaceholder(ContextCompat.getDrawable(context, resId))
    }

    /**
     * Uses the same delegate setter as setErrorDrawable, but takes a drawable directly.
     */
    fun setFallbackDrawable(drawable: Drawable?) {
        delegate.setErrorPlaceholder(drawable)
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

    fun setSize(width: Int, height: Int) = delegate.setSize(width, height)

    // Load from urls
    fun loadFromString(url: String?): Unit = delegate.loadUrlString(url)
    fun loadUrl(urlModel: UrlModel?) = delegate.loadUrlModel(urlModel)

    // Load from files
    fun loadUri(uri: Uri?) = delegate.loadUri(uri)
    override fun loadFile(vararg file: String) = delegate.loadFile(*file)

}
