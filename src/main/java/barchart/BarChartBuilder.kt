package barchart

import app.chart.bar.BarChartDataBuilder
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory

/**
 * Builds the bar data sets of a bar report card on the applet home: one bar per row, stacked by
 * series unless the report is a regular bar chart.
 */
class BarChartBuilder(
    report: BarReportModel,
    defaultColor: Int,
    highlightColor: Int,
    categories: List<ChartCategory>
) {
    private val dataBuilder =
        BarChartDataBuilder(report, defaultColor, highlightColor, categories, !report.isRegularBar)

    fun buildDataSets(isXaxisFixed: Boolean, accessible: Boolean): List<IBarDataSet> =
        dataBuilder.createChartData(isXaxisFixed).filterIsInstance<IBarDataSet>()
}
