/*
 * Draws one sine line, centered vertically, whose height follows the last amplitude. The setters
 * store pixels or a 0..1 factor and call invalidate; onDraw rebuilds the one reused path from
 * them.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.zennetec.nowchat.utilities.DisplayUtils
import kotlin.math.PI
import kotlin.math.sin

/**
 * A sine wave whose height follows the loudness of the speech being recorded, drawn around the
 * microphone button.
 */
class SineVisualizerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DisplayUtils.dpToPx(resources, 2).toFloat()
        color = 0xFF808080.toInt()
    }
    private val path = Path()
    private var amplitude = 0f
    private var micHeightPx = 0
    private var micWidthPx = 0

    fun setMicHeightDp(heightDp: Int) {
        micHeightPx = DisplayUtils.dpToPx(resources, heightDp)
        invalidate()
    }

    fun setMicWidthDp(widthDp: Int) {
        micWidthPx = DisplayUtils.dpToPx(resources, widthDp)
        invalidate()
    }

    /**
     * The loudness in dB as the speech recognizer reports it (about -2 to 10).
     */
    fun setAmplitude(rmsdB: Float) {
        // Maps -2 dB to 0 and 10 dB to 1; for example 4 dB gives (4 + 2) / 12 = 0.5, and values
        // outside are clamped.
        amplitude = ((rmsdB + 2f) / 12f).coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        // At least a quarter of the height: height 200 with mic 180 gives 10, raised to 50.
        val maxWave = ((height - micHeightPx) / 2f).coerceAtLeast(height / 4f)
        path.reset()
        path.moveTo(0f, centerY)
        val steps = width.coerceAtLeast(1)
        for (x in 0..steps step 4) {
            // One period spans twice the mic width, 0 counting as 1 so the divisor is never zero;
            // points come every 4 px, so width 10 ends at x = 8.
            val y = centerY + maxWave * amplitude * sin(x * 2 * PI / (micWidthPx.coerceAtLeast(1) * 2)).toFloat()
            path.lineTo(x.toFloat(), y)
        }
        canvas.drawPath(path, paint)
    }
}
