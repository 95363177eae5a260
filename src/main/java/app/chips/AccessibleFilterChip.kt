package app.chips

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.chart.ChartPatternProvider
import com.google.android.material.R

/**
 * Legend chip for the accessible donut chart: its icon is the fill pattern of the category's slice
 * (with a border), so categories can be told apart without colour.
 */
class AccessibleFilterChip(
    context: Context,
    private val color: Int,
    private val patternIndex: Int,
    title: String,
    checked: Boolean,
) : FilterChipView(context, title, checked, R.attr.chipStyle) {

    init {
        applyInitialState(checked)
    }

    override fun createIcon(): Drawable {
        val provider = ChartPatternProvider(context, true)
        val icon = ContextCompat.getDrawable(context, provider.getNormalizedFilterBorder(patternIndex))!!.mutate()
        icon.setTint(color)
        return icon
    }
}
