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

    /**
     * Swaps the touched entry for findFirstNonEmptyEntry's result. A null entry passes through
     * unchanged.
     */
    override fun b(entry: Entry?, h: Highlight?) {
        super.b(entry?.let { findFirstNonEmptyEntry(chart, it) }, h)
    }
}
