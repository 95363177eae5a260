package app.image2

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.request.RequestListener
import com.zennetec.sdk.rest.models.general.UrlModel

/**
 * Image loading shared by the image views and the delegate they pass the calls to. Each load
 * shows the image in the view, or the error drawable when there is nothing to load.
 */
interface ImageLoader : RequestListener<Drawable?> {
    fun loadUrlModel(urlModel: UrlModel?)

    fun loadDrawable(drawable: Drawable?)

    fun loadUrlString(url: String?)

    fun loadFile(vararg file: String)

    fun loadImageUrl(url: UrlModel?)

    fun setErrorDrawable(@DrawableRes resId: Int)

    fun setScaleType(scaleType: ImageView.ScaleType)
}
