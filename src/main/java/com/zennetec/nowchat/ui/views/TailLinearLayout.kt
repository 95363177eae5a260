/*
 * Draws a rounded outline over its children in strokeColor, 1 dp wide with 12 dp corners, or no
 * outline while the color is 0. Setting the color updates the shared paint and redraws.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zennetec.nowchat.utilities.DisplayUtils

/**
 * A chat bubble: a rounded outline drawn around the children in [strokeColor].
 */
class TailLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val cornerRadius = DisplayUtils.dpToPx(resources, CORNER_RADIUS_DP).toFloat()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = DisplayUtils.dpToPx(resources, 1).toFloat()
    }
    private val bounds = RectF()

    var strokeColor: Int = 0
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }

    init {
        setWillNotDraw(false)
    }

    /**
     * Children are drawn first, so the outline lies on top of them.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (strokeColor != 0) {
            // Half the stroke lies outside the rect edge, so the rect is inset by half: a 3 px
            // stroke gives 1.5 px.
            val inset = paint.strokeWidth / 2
            bounds.set(inset, inset, width - inset, height - inset)
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
        }
    }

    companion object {
        private const val CORNER_RADIUS_DP = 12
    }
}
