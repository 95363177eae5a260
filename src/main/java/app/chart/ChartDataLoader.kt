package app.chart

import com.github.mikephil.charting.data.BaseDataSet
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.DataSeriesConfig
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel

/**
 * Turns a report into chart data sets. Holds the report, the default and highlight colours, the
 * category states the user set (unchecked categories are left out or flattened), the colours of
 * the entries being built and the pattern slot (1 to 10, repeating) of each series or row.
 */
abstract class ChartDataLoader<T : TimeSeriesReportModel>(
    val report: T,
    protected val defaultColor: Int,
    protected val highlightColor: Int,
    protected val categories: List<ChartCategory>,
) {

    /** One colour per entry built, in entry order. */
    protected val colors = mutableListOf<Int>()

    /**
     * Stacked bars are told apart by series, other charts by row. The slot map is keyed by
     * series id or by row index as text accordingly.
     */
    protected val sortOrder: ChartSortOrder =
        if (report is BarReportModel && !report.isRegularBar) ChartSortOrder.SeriesName else ChartSortOrder.Index

    /** Pattern slot, 1 to 10 and then again from 1, of each series or row. */
    protected val indexMap = mutableMapOf<String, Int>()

    init {
        val keys = if (sortOrder == ChartSortOrder.SeriesName) {
            report.seriesConfig.keys.toList()
        } else {
            report.seriesData.indices.map { it.toString() }
        }
        keys.forEachIndexed { i, key -> indexMap[key] = i % 10 + 1 }
    }

    /** The data sets of the chart; charts that build their data otherwise return none. */
    open fun buildDataSets(accessible: Boolean): List<IDataSet<*>> = emptyList()

    /** The series configurations of the report, without the series of unchecked categories. */
    protected fun getConfigs(report: T): Map<String, DataSeriesConfig> =
        report.seriesConfig.filterKeys { isSeriesStacked(it) }

    /** False only for a series whose category the user unchecked. */
    protected fun isSeriesStacked(seriesKey: String): Boolean =
        categories.none { it.dataSetKey == seriesKey && !it.checked }

    /** Gives the data set a copy of the entry colours. */
    protected fun applyColors(dataSet: IDataSet<*>, colors: List<Int>) {
        if (dataSet is BaseDataSet<*> && colors.isNotEmpty()) {
            dataSet.setColors(colors.toMutableList())
        }
    }
}
