package app.chips

import android.content.Context
import android.graphics.DashPathEffect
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

    override fun createIcon(): Drawable = DashedLineDrawable(color, dashEffect, lineWidth)
}
