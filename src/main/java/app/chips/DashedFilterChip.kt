package app.chips

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.google.android.material.R

/**
 * Legend chip whose icon is a short line drawn like the category's line: same colour, width and
 * dash pattern.
 */
class DashedFilterChip(
    context: Context,
    private val color: Int,
    private val lineWidth: Float,
    private val dashEffect: DashPathEffect?,
    title: String,
    checked: Boolean,
) : FilterChipView(context, title, checked, R.attr.chipStyle) {

    init {
        applyInitialState(checked)
    }

    override fun createIcon(): Drawable = LineDrawable(color, lineWidth, dashEffect)

    private class LineDrawable(color: Int, lineWidth: Float, dashEffect: DashPathEffect?) : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            style = Paint.Style.STROKE
            strokeWidth = lineWidth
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
}
