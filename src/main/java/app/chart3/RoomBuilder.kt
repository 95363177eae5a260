package app.chart3

import android.content.Context
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import app.chart.getChartLabelColor
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel

/**
 * Sets up the line chart of a time series report and builds its line data sets: one line for a
 * single series, one per series otherwise.
 */
class RoomBuilder(private val report: TimeSeriesReportModel, private val context: Context) {

    /**
     * Axes and touch settings of the chart. With [showXAxisOnly] the y axis labels are hidden;
     * [showLastPointLabel] keeps the last x label inside the chart.
     */
    fun configureChart(
        chart: LineChart,
        showXAxisOnly: Boolean,
        highlightColor: Int,
        showLastPointLabel: Boolean,
        lineColor: Int,
        drawGridBackground: Boolean,
        accessible: Boolean,
    ) {
        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.setDrawGridBackground(drawGridBackground)
        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.axisRight.isEnabled = false
        chart.setDrawBorders(false)
        chart.setPinchZoom(!accessible)
        chart.isHighlightPerTapEnabled = true
        chart.isHighlightPerDragEnabled = !accessible

        with(chart.xAxis) {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setAvoidFirstLastClipping(showLastPointLabel)
            isGranularityEnabled = true
            granularity = 1f
            textColor = getChartLabelColor(context)
            textSize = 10f
        }
        with(chart.axisLeft) {
            setDrawLabels(!showXAxisOnly)
            setDrawAxisLine(false)
            gridColor = ColorUtils.setAlphaComponent(lineColor, 100)
            textColor = getChartLabelColor(context)
        }
        chart.setDrawMarkers(false)
        chart.setNoDataText("")
        chart.invalidate()
    }

    /**
     * The line data sets of the report: lines of [lineWidth], in their series colours (or
     * [lineColor]), highlighted in [highlightColor]. Accessible charts draw dashed lines.
     */
    fun createDataSets(
        report: TimeSeriesReportModel,
        lineWidth: Float,
        lineColor: Int,
        highlightColor: Int,
        accessible: Boolean,
    ): List<ILineDataSet> {
        val source: TimeSeriesChartDataSource = if (report.isMultiLine()) {
            MultiSeriesDataFactory(context, accessible, true)
        } else {
            SingleSeriesDataFactory(context, accessible)
        }
        return source.buildEntries(report, lineWidth, lineColor, highlightColor)
    }
}
