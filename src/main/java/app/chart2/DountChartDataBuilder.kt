/*
 * Turns a DountReportModel into one pie data set for the donut chart, with one colour per entry.
 * The init block fills indexMap with a slot number per x value before any entries are built.
 * buildDataSets then calls buildEntries, which may merge the rows past the seventh into one "More"
 * row, skips rows whose category is unchecked and collects colours and the running total. Finally
 * the entries, indexMap and colours are wrapped in a ChartDountData.
 */
package app.chart2

import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.zennetec.sdk.rest.models.clp.chart.BarDataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.DataSeriesConfig
import com.zennetec.sdk.rest.models.clp.chart.time.DountReportModel

import app.chart.ChartDataLoader

import app.util.parseColor

import kotlin.math.abs

/**
 * Wrapper for dount sdk model to use in Mpandroid library
 * */
class DountChartDataBuilder(report: DountReportModel,
                            initialDpi: Int, totalSlices: Int,
                            categoriesState: List<ChartCategory>,
                            private val colorDefault: Int,
                            val groupOthers : Boolean = false
) :
    ChartDataLoader<DountReportModel>(
        report, initialDpi, totalSlices, categoriesState
    ) {

    /**
     * Sum of the absolute y values matched in the last buildEntries call, which resets it first;
     * DountChartView divides by it to show a slice's percentage.
     */
    var total: Float = 0F

    init {
        // Slot numbers cycle from 1 to 10; when grouping, every entry past the seventh shares the "More" slot
        var position = 1
        report.seriesData.indices.forEach { i ->
            val map = report.seriesData[i]
            if(groupOthers && position > 7) {
                indexMap["More"] = position
            } else {
                indexMap[map["x"] ?: ""] = position
                if (++position > 10) {
                    position = 1
                }
            }
        }
    }

    private fun getSeriesDataGrouped() : List<Map<String, String>>  {
        val config = report.firstSeriesConfig
        return if(groupOthers && report.seriesData.size > 7) {
            val result = report.seriesData.subList(0, 7).toMutableList()
            val remaining = report.seriesData.subList(7, report.seriesData.size)
            val sumGrouped = remaining.sumOf{ it.getValue(config.y).toDouble() }
            result.add(mapOf(
                "x" to "More",
                config.y to sumGrouped.toString(),
                ))
            result
        } else {
            report.seriesData
        }
    }

    /**
     * position counts every row, but index only counts rows that are not hidden, so it is the
     * entry's order among the visible rows.
     */
    private fun buildEntries(model: DountReportModel): List<PieEntry> {
        // set data points
        val result: ArrayList<PieEntry> = ArrayList()
        val mainConfig = model.seriesConfig

        var index = 0f
        val dataSeries = getSeriesDataGrouped()
        colors.clear()
        total = 0f
        dataSeries.forEachIndexed { position, serieData: Map<String, String> ->

            val xValue = serieData.getValue("x")
            // A row is hidden when any category with the same dataSetKey as its x value is
            // unchecked; rows with no matching category stay visible.
            val hidden =
                categories.any { it.dataSetKey == xValue && !it.checked }
            if (!hidden) {
                // each serieData has several configurations
                mainConfig.forEach { (configId, dataSeriesConfig) ->
                    val y = dataSeriesConfig.y
                    if (serieData.containsKey(y)) {
                        val yValue = serieData.getValue(y)
                        val colorId = resolveColor(dataSeriesConfig, xValue)
                        colors.add(colorId)
                        // Negative values are drawn by their size, so -30 and 30 give slices of
                        // the same size and both add 30 to total.
                        val value = abs(yValue.toFloat())
                        // A PieEntry is only added for configs that isSeriesStacked accepts, but
                        // the colour and the total above and below are taken for every config
                        // whose y key the row has.
                        if(isSeriesStacked(configId)) {
                            val dataSeriesKeys = mainConfig.keys.indexOf(configId)
                            val seriesEntry =
                                BarDataSeriesEntry(position, dataSeriesKeys, index.toString(), xValue, yValue, configId, colorId)
                            result.add(
                                PieEntry(value, xValue, seriesEntry)
                            )
                        }
                        total += value
                    }
                }
                index++
            }
        }
        return result
    }

    /**
     * config.color is used unless it is empty while colorMap has entries; then the colour is
     * looked up by x value. A missing key gives null, which falls back to colorDefault. A found
     * string goes to parseColor with defaultColor.
     */
    private fun resolveColor(config: DataSeriesConfig, xSeries: String) : Int {
        // It could come from different options
        val color = if(config.color.isEmpty() && config.colorMap.isNotEmpty())
            config.colorMap.getOrDefault(xSeries, null)
         else config.color

        return color?.let { it.parseColor(defaultColor) } ?: colorDefault
    }

    /**
     * Entries are built before applyColors because buildEntries clears and refills colors.
     */
    override fun buildDataSets(accessible: Boolean) : List<IDataSet<PieEntry>> {
        val entries = buildEntries(report)
        val chartDataSet = ChartDountData(entries, "", indexMap)
        applyColors(chartDataSet, colors)
        return listOf(chartDataSet)
    }

    companion object
}
