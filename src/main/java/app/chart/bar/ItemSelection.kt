package app.chart.bar

import android.content.Context
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * X axis renderer for bar charts with many bars: the labels are drawn slanted so neighbours do not
 * overlap.
 */
class ItemSelection(
    barChart: BarChart,
    context: Context,
    viewPortHandler: ViewPortHandler?,
    xAxis: XAxis?,
    transformer: Transformer?,
    labels: List<String?>,
) : AxisRenderer(barChart, context, viewPortHandler, xAxis, transformer, labels) {

    init {
        xAxis?.labelRotationAngle = -45f
    }
}
