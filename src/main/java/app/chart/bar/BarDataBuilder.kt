/*
 * Turns a bar report's rows into one stacked bar data set. buildEntries walks each row and, inside
 * it, each configured series, adding one BarEntry per series whose y key the row contains. In the
 * same pass it refills the inherited colors list and stackedPatterns. buildDataSets then passes
 * the entries and patterns to StackedBarDataSet and applies the colors, so the three lists must be
 * filled together and in the same order.
 */
package app.chart.bar

import app.chart.ChartDataLoader
import app.chart.ChartSortOrder
import app.util.ViewUtils
import com.github.mikephil.charting.data.BarEntry
import com.zennetec.sdk.rest.models.clp.chart.BarDataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.DataSeriesConfig
import com.github.mikephil.charting.interfaces.datasets.IDataSet

class BarDataBuilder(report: BarReportModel, dataOffset: Int, dataLimit: Int, categoriesState: List<ChartCategory>):
    ChartDataLoader<BarReportModel>(report, dataOffset, dataLimit, categoriesState) {

    /**
     * Holds one indexMap value per added entry whose key is found in indexMap, so it can be
     * shorter than the entry list.
     */
    val stackedPatterns = mutableListOf<Int>()

    private fun buildEntries(model: BarReportModel): List<BarEntry> {
        val entries = mutableListOf<BarEntry>()

        val configList: Map<String, DataSeriesConfig> = model.seriesConfig
        val dataList: List<Map<String, String>> = model.seriesData

        // Both lists are cleared first, so they match only this build's entries; a second build
        // would otherwise append to the old values.
        colors.clear()
        stackedPatterns.clear()

        dataList.indices.forEach { index ->
            val data = dataList[index]
            // getValue throws NoSuchElementException if a row has no "x" key.
            val category = data.getValue("x")
            configList.forEach { (lineId, config) ->
                val yMap = config.y
                // A series whose y key is absent from this row adds no entry, no color and no
                // pattern.
                if (data.containsKey(yMap)) {

                    // The indexMap key is the series id when sorting by series name, otherwise the
                    // row position as text, e.g. row 2 gives "2".
                    val str: String = if (sortOrder == ChartSortOrder.SeriesName) {
                        lineId
                    } else {
                        index.toString()
                    }

                    indexMap[str]?.let { stackedPatterns.add(it) }

                    val yValue = data.getValue(yMap)

                    // A series with an empty color but a non-empty colorMap is colored per
                    // category. A category missing from the map yields null, which parseColor
                    // receives along with defaultColor.
                    val colorHex = if (config.color.isEmpty() && config.colorMap.isNotEmpty()) {
                        config.colorMap[category]
                    } else {
                        config.color
                    }
                    val color = ViewUtils.parseColor(colorHex, defaultColor)
                    colors.add(color)

                    // Both branches use the row index as x and keep the raw y string in the entry
                    // data. Only stacked series carry the parsed y; others are plotted at 0f.
                    // toFloat throws NumberFormatException on non-numeric text.
                    if (isSeriesStacked(lineId)) {
                        entries.add(
                            BarEntry(index.toFloat(),
                                yValue.toFloat(),
                                BarDataSeriesEntry(index, configList.keys.indexOf(lineId), index.toFloat().toString(), category, yValue, lineId, color)
                            ))
                    } else {
                        entries.add(
                            BarEntry(index.toFloat(),
                                0f,
                                BarDataSeriesEntry(index, configList.keys.indexOf(lineId), index.toFloat().toString(), category, yValue, lineId, color)
                            ))
                    }
                }
            }
        }
        return entries
    }

    override fun buildDataSets(accessible: Boolean): List<IDataSet<BarEntry>> {
        val dataSets = mutableListOf<IDataSet<BarEntry>>()
        // buildEntries runs as an argument, so colors and stackedPatterns are filled before
        // applyColors reads them.
        val dataSet = StackedBarDataSet(report, buildEntries(report), "", stackedPatterns)

        applyColors(dataSet, colors)
        dataSets.add(dataSet)

        return dataSets
    }
}
