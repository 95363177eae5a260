/*
 * Draws one horizontal line across the full width of its bounds, centred vertically, with a paint
 * set up once from the constructor's colour, dash effect and width. Alpha and colour filter
 * changes go straight to that paint, so a chip that dims its icon also dims the line.
 */
package app.chips

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A short horizontal line drawn like a chart line: colour, dash pattern and width.
 */
class DashedLineDrawable(color: Int, dashEffect: DashPathEffect?, lineWidth: Float) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.STROKE
        strokeWidth = lineWidth
        // A null dashEffect leaves the line solid.
        pathEffect = dashEffect
    }

    override fun draw(canvas: Canvas) {
        val y = bounds.exactCenterY()
        canvas.drawLine(bounds.left.toFloat(), y, bounds.right.toFloat(), y, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = 48

    override fun getIntrinsicHeight(): Int = 24
}
