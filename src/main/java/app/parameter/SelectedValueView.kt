package app.parameter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows the display value of the selected item of a single-select reference list; hidden while
 * nothing is selected.
 */
class SelectedValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setDisplayValue(displayValue: String?) {
        text = displayValue
        visibility = if (displayValue.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
