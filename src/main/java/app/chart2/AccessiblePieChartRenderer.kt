package app.chart2

import android.content.Context
import android.graphics.Paint
import app.chart.ChartPatternProvider
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.renderer.PieChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.zennetec.sdk.rest.models.clp.chart.ReportType

/**
 * Donut renderer for the accessibility mode: slices are filled with patterns instead of colours,
 * and the selected slice with the selection pattern.
 */
class AccessiblePieChartRenderer(
    private val context: Context,
    private val patternProvider: ChartPatternProvider,
    chart: PieChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
) : PieChartRenderer(chart, animator, viewPortHandler) {

    private var selectedEntry: PieEntry? = null

    /** The slice drawn with the selection pattern; null draws every slice with its own pattern. */
    fun setSelectedEntry(entry: PieEntry?) {
        selectedEntry = entry
    }

    /** The paint a slice is filled with: its pattern, or the selection pattern when selected. */
    fun getSlicePaint(entry: PieEntry): Paint {
        val paint = Paint(mRenderPaint)
        paint.shader = if (entry == selectedEntry) {
            patternProvider.createSelectedPattern(ReportType.Pie)
        } else {
            val dataSet = mChart.data?.dataSet as? ChartDountData
            patternProvider.createPatternShader(dataSet?.getPatternIndex(entry.label) ?: 1)
        }
        return paint
    }
}
