package app.map.cluster

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

/**
 * Renders a ViewGroup held by the marker into an offscreen bitmap, measuring and laying it out by
 * hand since it is never attached to a window.
 */
abstract class BitmapMarker<T : ViewGroup>(private val context: Context) {

    private var view: T? = null

    fun getView(): T? = view

    fun setView(view: T?) {
        this.view = view
    }

    fun getContext(): Context = context

    /**
     * Throws when either size is null, zero or negative.
     */
    open fun renderBitmap(width: Int?, height: Int?): Bitmap =
        if (width == null || width <= 0 || height == null || height <= 0) {
            throw IllegalArgumentException("The bitmap marker must declare a size.")
        } else {
            view?.layout(0, 0, width, height)
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                // Transparent fill keeps areas the view leaves unpainted see-through.
                this.eraseColor(Color.TRANSPARENT)
                Canvas(this).also {
                    view?.draw(it)
                }
            }
        }

    /**
     * Measure [view] and use [renderBitmap] with the size *determined* by the measurement. Use this
     * in conjunction with any dynamic marker types which are subclasses of this class.
     */
    open fun renderMeasured(): Bitmap? =
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED).let {
            // A null view passes null sizes on, so renderBitmap throws.
            view?.measure(it, it)
            renderBitmap(view?.measuredWidth, view?.measuredHeight)
        }
}
