/*
 * Turns the report into one LineDataSet per data source, looking up entries, label, colour and
 * dash pattern by the source's index, and sets them on the chart as its LineData.
 */
package linechart

import android.content.Context
import app.chart.DashPattern
import app.chart.getLineColors
import app.chart.getSeriesEntries
import app.chart.getTimeSeriesLineColor
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel

/**
 * Builds the line data of a time series card on the applet home: one line per data source, in the
 * report's colours, or in the accessible colour and dash patterns while chart accessibility is on.
 */
class LineChartBuilder(
    private val report: TimeSeriesReportModel,
    private val context: Context,
    var accessibilityEnabled: Boolean
) {

    fun setupChart(
        chart: LineChart,
        lineWidth: Float,
        highlightColor: Int,
        valueTextColor: Int,
        lineStyles: List<DashPattern>,
        drawValues: Boolean,
        accessible: Boolean,
        drawCircles: Boolean
    ) {
        // At least one line: a null or empty source config gives 1, a config of 3 gives 3.
        val sourceCount = maxOf(report.dataSourcesConfig?.size ?: 1, 1)
        // Single-line reports get an empty list, so every line falls back to
        // getTimeSeriesLineColor.
        val colors = if (report.isMultiLine) report.getLineColors(context, accessible) else emptyList()
        val dataSets = (0 until sourceCount).map { index ->
            LineDataSet(report.getSeriesEntries(index, true), report.getDataSeriesLabel(index)).apply {
                // The fallback also covers a multi-line report with fewer colours than sources.
                color = colors.getOrNull(index) ?: report.getTimeSeriesLineColor(context, accessible)
                this.lineWidth = lineWidth
                highLightColor = highlightColor
                setValueTextColor(valueTextColor)
                setDrawValues(drawValues)
                setDrawCircles(drawCircles)
                // A line is dashed only if a pattern exists at its index with a space above 0; the
                // dash starts at phase 0.
                lineStyles.getOrNull(index)?.takeIf { it.spaceLength > 0f }?.let {
                    enableDashedLine(it.lineLength, it.spaceLength, 0f)
                }
            }
        }
        chart.data = LineData(dataSets.map { it as ILineDataSet })
    }
}
