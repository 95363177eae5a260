package app.chips

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.material.chip.Chip

/**
 * A checkable legend chip of a chart category. Its icon shows how the category is drawn; the icon
 * is shown only while the chip is checked.
 */
abstract class FilterChipView(
    context: Context,
    title: String,
    checked: Boolean,
    defStyleAttr: Int,
) : Chip(context, null, defStyleAttr) {

    init {
        text = title
        isCheckable = true
        isCheckedIconVisible = false
        isChipIconVisible = true
    }

    /** Builds the icon shown in front of the title. */
    protected abstract fun createIcon(): Drawable

    /** Must run at the end of the subclass constructor, once the icon can be built. */
    protected fun applyInitialState(checked: Boolean) {
        chipIcon = createIcon()
        setIsChecked(checked)
    }

    fun setIsChecked(checked: Boolean) {
        isChecked = checked
        chipIcon?.alpha = if (checked) 255 else 64
        contentDescription = text
    }
}
