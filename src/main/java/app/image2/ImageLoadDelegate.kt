/*
 * Loads images into a bound AppCompatImageView through Glide, taking URLs and auth headers from
 * the inherited ImageUrlResolver. A caller assigns view, then may set a placeholder, error
 * drawable, transformation, corner radius and listener. These values are read only when a load
 * request is built, so they must be set before the load call. Each load builds a request, runs it
 * through applyOptions, registers this class as the Glide request listener and targets an
 * ImageViewTarget; the listener callbacks forward to the optional LoadListener. Null or empty
 * inputs show the error drawable instead of starting a load.
 */
package app.image2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import app.account.AppRequestBuilder
import app.account.GlideHelper
import app.data2.SdkManager
import app.facecrop.FaceCropTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zennetec.sdk.auth.glide.EncryptedAttachmentException
import com.zennetec.sdk.rest.models.general.UrlModel
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import java.util.concurrent.ExecutionException
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.load.DataSource

class ImageLoadDelegate : ImageUrlResolver(), ImageLoader {

    /**
     * Must be assigned before any load method runs, since every path reads it to build the
     * request, the target or the fallback.
     */
    lateinit var view: AppCompatImageView
    private var loadListener: LoadListener? = null
    private var placeholderDrawable: Drawable? = null
    private var errorDrawable: Drawable? = null
    private var transformation: Transformation = Transformation.CENTER_CROP
    private var cornerRadius: Int = 0

    /**
     * Runs after ImageUrlResolver's init, which makes the same inject call; when
     * environmentComponent is null nothing is injected, and reading the lateinit fields later
     * throws UninitializedPropertyAccessException.
     */
    init {
        val environmentComponent = SdkManager.getInstance().environmentComponent
        environmentComponent?.inject(this)
    }

    /**
     * The Glide request is built inside the token callback, so it starts only after loadWithToken
     * emits; forcePath false lets resolveImageUrl rewrite attachment links into sized variants.
     */
    override fun loadUrlModel(urlModel: UrlModel?) {
        if (urlModel == null || urlModel.isEmpty) {
            showFallback(view)
            return
        }

        loadWithToken(urlModel) {
            var request = GlideHelper.with(view).loadObject(buildGlideUrl(urlModel, false))
            request = applyOptions(request, view)
            passThrough(request).listener(this).into(ImageViewTarget(view))
        }
    }

    /**
     * Blocks the calling thread until Glide delivers, through submit().get(). It uses the full URL
     * unchanged and skips applyOptions, so no placeholder, transformation or listener applies.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadBitmap(model: UrlModel?): Bitmap? {
        if (model == null || model.isEmpty) {
            showFallback(view)
            return null
        }

        return GlideHelper.with(view).asBitmap().load(buildGlideUrl(model, true)).submit().get()
    }

    /**
     * Does not check for null; the drawable goes straight to Glide with the usual options.
     */
    override fun loadDrawable(drawable: Drawable?) {
        val request = GlideHelper.with(view).loadDrawable(drawable)
        applyOptions(request, view).listener(this).into(ImageViewTarget(view))
    }

    fun loadUri(uri: Uri?) {
        val request = GlideHelper.with(view).loadUri(uri)
        applyOptions(request, view).listener(this).into(ImageViewTarget(view))
    }

    /**
     * Blank strings are treated like null; otherwise the path is appended to the environment id by
     * buildGlideUrlFromPath.
     */
    override fun loadUrlString(url: String?) {
        if (url == null || url.isBlank()) {
            showFallback(view)
            return
        }

        val request = GlideHelper.with(view).loadObject(buildGlideUrlFromPath(url))
        passThrough(applyOptions(request, view)).listener(this).into(ImageViewTarget(view))
    }

    /**
     * These setters only store values; they take effect on the next load, not on one already
     * running.
     */
    fun setErrorPlaceholder(drawable: Drawable?) {
        errorDrawable = drawable
    }

    fun setPlaceholder(placeholder: Drawable) {
        placeholderDrawable = placeholder
    }

    fun setTransformation(transformation: Transformation) {
        this.transformation = transformation
    }

    fun setCornerRadius(radius: Int) {
        this.cornerRadius = radius
    }

    fun setLoadListener(loadListener: LoadListener) {
        this.loadListener = loadListener
    }

    override fun loadFile(vararg file: String) {
        val success = fileVault.delete(*file)
        if (!success) {
            showFallback(view)
            return
        }
        val inputStream = fileVault.openSubStore(*file)
        val request = GlideHelper.with(view).loadObject(inputStream)
        applyOptions(request, view).listener(this).into(ImageViewTarget(view))
    }

    /**
     * Same flow as loadUrlModel, but forcePath true sends the full URL without attachment
     * rewriting.
     */
    override fun loadImageUrl(url: UrlModel?) {
        if (url == null || url.isEmpty) {
            showFallback(view)
            return
        }

        loadWithToken(url) {
            val request = GlideHelper.with(view).loadObject(buildGlideUrl(url, true))
            passThrough(applyOptions(request, view)).listener(this).into(ImageViewTarget(view))
        }
    }

    /**
     * Each value maps to exactly one Glide transformation in createTransformation.
     */
    enum class Transformation {
        CIRCLE_CROP, CENTER_CROP, FACE_CROP, CENTER_INSIDE, FIT_CENTER
    }

    interface LoadListener {
        fun onComplete()
        fun onError(e: Exception?)
    }

    /**
     * Puts whatever Glide hands back into the view: the loaded drawable, the failure drawable, or
     * a cleared resource, which may be null and empties the view.
     */
    private class ImageViewTarget constructor(view: AppCompatImageView) :
        CustomViewTarget<AppCompatImageView, Drawable>(view) {

        override fun onResourceCleared(resource: Drawable?) {
            view.setImageDrawable(resource)
        }

        override fun onLoadFailed(drawable: Drawable?) {
            view.setImageDrawable(drawable)
        }

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            view.setImageDrawable(resource)
        }
    }

    // region helpers

    private fun showFallback(view: AppCompatImageView) {
        view.setImageDrawable(errorDrawable)
    }

    /**
     * The chosen transformation always goes first, and rounded corners are added after it; for
     * example, CIRCLE_CROP with radius 12 applies CircleCrop and then RoundedCorners(12). A radius
     * of zero or less adds nothing.
     */
    private fun applyOptions(
        request: AppRequestBuilder<Drawable?>,
        view: AppCompatImageView
    ): AppRequestBuilder<Drawable?> {
        val transformations = ArrayList<BitmapTransformation>()
        transformations.add(createTransformation(transformation))

        if (cornerRadius > 0) {
            transformations.add(RoundedCorners(cornerRadius))
        }

        var builder = request.placeholder(placeholderDrawable).error(errorDrawable)
        builder = applyOriginalSize(builder, view)

        return builder.apply(RequestOptions().transform(*transformations.toTypedArray()))
    }

    private fun createTransformation(transformation: Transformation): BitmapTransformation {
        return when (transformation) {
            Transformation.FIT_CENTER -> FitCenter()
            Transformation.CENTER_INSIDE -> CenterInside()
            Transformation.FACE_CROP -> FaceCropTransformation()
            Transformation.CENTER_CROP -> CenterCrop()
            Transformation.CIRCLE_CROP -> CircleCrop()
        }
    }

    private fun applyOriginalSize(
        request: AppRequestBuilder<Drawable?>,
        view: AppCompatImageView
    ): AppRequestBuilder<Drawable?> {
        if (view.layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ||
            view.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
        ) {
            // Int.MIN_VALUE loads the image at its original size
            return request.overrideSize(Int.MIN_VALUE)
        }
        return request
    }

    private fun passThrough(request: AppRequestBuilder<Drawable?>): AppRequestBuilder<Drawable?> =
        request

    /**
     * Resource ids need a context that this delegate lacks, so the wrapping view must resolve them
     * and pass a Drawable to setErrorPlaceholder.
     */
    override fun setErrorDrawable(@DrawableRes resId: Int) {
        throw UnsupportedOperationException("Delegating class must implement this method since NowImageDelegate does not have a context")
    }

    /**
     * Scale type belongs to the wrapping ImageView, so calling this on the delegate always throws.
     */
    override fun setScaleType(scaleType: ImageView.ScaleType) {
        throw UnsupportedOperationException("Delegating class must implement this method since it should be inherited from the framework's View class")
    }

    // endregion

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean
    ): Boolean {
        // If the first entry of e.getRootCauses() is an EncryptedAttachmentException, that entry is reported.
        // Otherwise e itself is passed on, and it may be null.
        val exception = e?.rootCauses?.firstOrNull() as? EncryptedAttachmentException ?: e
        loadListener?.onError(exception)

        // Returning false lets Glide continue to the target's onLoadFailed, so the error drawable
        // is still shown.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        loadListener?.onComplete()

        // Returning false lets Glide still deliver the drawable to ImageViewTarget.
        return false
    }

}
