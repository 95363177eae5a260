/*
 * Draws a circle behind each line of text it spans, centred in the line's box, using its own
 * colour as a 1px anti-aliased outline unless that colour is transparent.
 */
package app.filter.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

class CircleBackgroundSpan(private val radius: Float, private val color: Int) :
    LineBackgroundSpan {
    override fun drawBackground(
        canvas: Canvas,
        paint: Paint,
        left: Int,
        right: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        lnum: Int
    ) {
        val originalPaintColor = paint.color
        // With Color.TRANSPARENT the paint is left as given, so the circle uses the text paint's
        // current colour and style.
        if (color != Color.TRANSPARENT) {
            paint.color = color
            paint.strokeWidth = 1F
            paint.style = Paint.Style.STROKE
            paint.isAntiAlias = true
            paint.isDither = true
        }
        // The drawn radius is (radius - 2) / 2, so e.g. radius 40 draws a circle of radius 19.
        canvas.drawCircle(
            ((left + right) / 2).toFloat(),
            ((top + bottom) / 2).toFloat(),
            (radius - 2f) / 2,
            paint
        )
        paint.color = originalPaintColor
    }
}
