/*
 * Converts a BarReportModel into one stacked chart data set. buildEntries turns each row of
 * report.seriesData into a BarEntry whose stack holds one value per configured series present in
 * that row. It fills the shared colors and indexes lists as it goes. createChartData then builds a
 * StackedBarDataSet from those entries and indexes and applies the colors.
 */
package app.chart.bar

import app.chart.ChartDataLoader
import app.util.ViewUtils
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.data.BarEntry
import com.zennetec.sdk.rest.models.clp.chart.StackedBarDataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory

class BarChartDataBuilder(
    report: BarReportModel,
    firstIndex: Int,
    lastIndex: Int,
    categoriesState: List<ChartCategory>,
    private val stacked: Boolean,
) : ChartDataLoader<BarReportModel>(report, firstIndex, lastIndex, categoriesState) {

    val indexes = mutableListOf<Int>()

    private fun buildEntries(report: BarReportModel, isXaxisFixed: Boolean): Map<String, BarEntry> {
        val data = mutableMapOf<String, BarEntry>()
        val seriesData = report.seriesConfig

        val seriesEntryList = report.seriesData
        // Both lists are reset here, so repeated createChartData calls do not pile up colors or
        // indexes from earlier builds.
        colors.clear()
        indexes.clear()
        var xIndex = 0f
        val seriesConfig = getConfigs(report)

        // Example: the row {x: "Jan", a: 3, b: 5} with configs for a and b gives BarEntry(0f, [3f,
        // 5f]), carrying two stacked entries with seriesIndex 0 and 1.
        seriesEntryList.forEachIndexed { dataIndex, seriesEntry ->
            val x = seriesEntry.getValue("x")

            val dataList = mutableListOf<Float>()
            val stackedEntry = mutableListOf<StackedBarDataSeriesEntry>()
            val dataColors = mutableListOf<Int>()
            val dataSeries = mutableListOf<Int>()
            // Counts matched series within this row only, so a series missing from a row shifts
            // the stack positions of those after it.
            var seriesIndex = 0

            seriesConfig.forEach { (key, config) ->
                if (seriesEntry.containsKey(config.y)) {
                    val y = seriesEntry.getValue(config.y)
                    val color = ViewUtils.parseColor(config.color, defaultColor)
                    // This is the key's position among report.seriesConfig keys, which can differ
                    // from seriesIndex when a row lacks some series.
                    val index = seriesData.keys.indexOf(key)
                    stackedEntry.add(
                        (StackedBarDataSeriesEntry(
                            dataIndex,
                            index,
                            seriesIndex,
                            xIndex.toString(),
                            x,
                            y,
                            key,
                            color
                        ))
                    )
                    seriesIndex += 1
                    dataList.add(y.toFloat())
                    dataColors.add(color)
                    indexMap[key]?.let { dataSeries.add(it) }
                }
            }
            // Colors are collected in both cases; series indexes from indexMap are collected only
            // when the x axis is fixed.
            if (!isXaxisFixed) {
                colors.addAll(dataColors)
            } else {
                colors.addAll(dataColors)
                indexes.addAll(dataSeries)
            }
            // The map is keyed by x: a later row with the same x replaces the earlier entry, while
            // xIndex still advances.
            data[x] = (BarEntry(xIndex, dataList.toFloatArray(), stackedEntry))
            xIndex += 1f
        }
        return data
    }

    fun createChartData(isXaxisFixed: Boolean): List<IDataSet<BarEntry>> {
        val data = buildEntries(report, isXaxisFixed)
        val chartData = mutableListOf<IDataSet<BarEntry>>()
        val dataSet = StackedBarDataSet(report, data.values.toList(), "", indexes)
        applyColors(dataSet, colors)
        chartData.add(dataSet)
        return chartData
    }
}
