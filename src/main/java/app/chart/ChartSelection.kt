package app.chart

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

/**
 * The chart value the user selected, with its highlight. Kept by the view model so the selection
 * survives a re-bind of the chart.
 */
data class ChartSelection(val entry: Entry?, val highlight: Highlight?) {

    fun selectedEntry(): Entry? = entry
}
