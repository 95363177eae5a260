/*
 * Builds a filled oval in the category colour as the chip's icon.
 */
package app.chips

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import com.google.android.material.R

/**
 * Legend chip whose icon is a dot in the category colour.
 */
class SolidFilterChip @JvmOverloads constructor(
    context: Context,
    private val color: Int,
    title: String,
    checked: Boolean,
    defStyleAttr: Int = R.attr.chipStyle,
) : FilterChipView(context, title, checked, defStyleAttr) {

    init {
        // This runs here, not in FilterChipView's init, because color is assigned only after the
        // superclass constructor finishes, so createIcon would see 0 there.
        applyInitialState(checked)
    }

    override fun createIcon(): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }
}
