package app.chart

import android.content.Context
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.highlight.Highlight

/**
 * Keeps the value selected on a chart of [entryCount] entries, with the colour of the data set it
 * belongs to ([chartColors] are taken in data set order and repeat).
 */
open class BaseChartValueListener(
    protected val context: Context,
    protected val entryCount: Int,
    protected val chartColors: List<Int>,
) : OnChartValueSelectedListener {

    var selectedEntry: Entry? = null
        private set
    var selectedHighlight: Highlight? = null
        private set

    /** Colour of the selected value's data set, or null with nothing selected or no colours. */
    val selectedColor: Int?
        get() {
            val highlight = selectedHighlight ?: return null
            if (chartColors.isEmpty()) return null
            return chartColors[highlight.dataSetIndex.coerceAtLeast(0) % chartColors.size]
        }

    override fun onValueSelected(entry: Entry?, h: Highlight?) {
        selectedEntry = entry
        selectedHighlight = if (entry == null) null else h
    }

    override fun onNothingSelected() {
        selectedEntry = null
        selectedHighlight = null
    }
}
