package app.image2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

/**
 * Vertically centers the drawable within the span's line box instead of aligning it to the text
 * baseline.
 */
class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER) {

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val b = drawable
        canvas.save()
        // Integer math. For a 40 px line and a 20 px drawable, the offset below top is 40/2 - 20/2 = 10.
        canvas.translate(x, (top + (bottom - top) / 2 - drawable.bounds.height() / 2).toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
