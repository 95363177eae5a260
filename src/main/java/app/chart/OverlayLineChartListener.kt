/*
 * Replaces the selected entry with chart.findFirstNonEmptyEntry of that entry before the base
 * listener handles it; a null entry passes through unchanged.
 */
package app.chart

import com.github.mikephil.charting.highlight.Highlight
import android.content.Context
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry

class OverlayLineChartListener(
    context: Context,
    entryCount: Int,
    chartColors: List<Int>,
    private val chart: LineChart
) : BaseChartValueListener(context, entryCount, chartColors) {

    override fun onValueSelected(entry: Entry?, h: Highlight?) {
        super.onValueSelected(entry?.let { chart.findFirstNonEmptyEntry(it) }, h)
    }
}
