package chartkit

import android.content.Context
import app.chart.BarChartUtils
import app.chart.DashPattern
import app.chart.getDashPathEffects
import app.chart.getLineDataSets
import app.chart.setAxisLeftLabelCountCapped
import app.chart.setBarLegendEntries
import app.chart.setLineLegendEntries
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel

/*
 * Chart helpers of the applet home's chart cards (ChartAdapter), over the chart template's helpers.
 */

/** The y axis renderer of a card: one axis, with the given title. */
fun createYAxisRenderer(
    context: Context,
    yTitle: String,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    axisLeft: YAxis
): YAxisRenderer = app.chart.createYAxisRenderer(context, yTitle, viewPortHandler, transformer, axisLeft, 0, 1f)

/** At most four y labels, forced only below two. */
fun setupYAxisLabels(axisLeft: YAxis, yMax: Int) = setAxisLeftLabelCountCapped(axisLeft, yMax)

fun getDataSets(chart: LineChart): List<ILineDataSet> = chart.getLineDataSets()

/** A value can be highlighted once the chart has a data set with an entry. */
fun canHighlight(chart: LineChart): Boolean =
    chart.data != null && chart.getLineDataSets().firstOrNull()?.entryCount ?: 0 > 0

/** The dash patterns of the bars while chart accessibility is on. */
fun getBarPatterns(context: Context): List<DashPattern> = getDashPathEffects(context)

/** The dash pattern of each line: patterned lines while chart accessibility is on, plain otherwise. */
fun getLineStyles(model: TimeSeriesReportModel, context: Context, accessible: Boolean): List<DashPattern> =
    if (accessible) getDashPathEffects(context) else emptyList()

/** The highlighted value of the card's line shows its vertical indicator only. */
fun styleLineDataSet(chart: LineChart, dataSet: LineDataSet) {
    dataSet.setDrawHorizontalHighlightIndicator(false)
    chart.invalidate()
}

/** The legend of the categories, in their colours (the default colour for a category without one). */
fun setBarCategoryColors(chart: BarChart, categories: List<ChartCategory>, defaultColor: Int) =
    chart.setBarLegendEntries(categories, defaultColor)

fun setLineCategoryColors(chart: LineChart, categories: List<ChartCategory>, defaultColor: Int) =
    chart.setLineLegendEntries(categories, defaultColor)

/**
 * The donut's centre shows the total of its slices, with the unit of the report's format; a
 * percentage donut shows no total.
 */
fun setDonutCenterText(chart: PieChart, unitFormat: String?, showTotal: Boolean) {
    val dataSet = chart.data?.dataSet
    if (!showTotal || dataSet == null) {
        chart.centerText = ""
        return
    }
    var total = 0.0
    for (i in 0 until dataSet.entryCount) {
        total += dataSet.getEntryForIndex(i).y
    }
    val value = BarChartUtils.formatNumber(total, chart.context, 0)
    chart.centerText = if (unitFormat.isNullOrEmpty()) value else unitFormat.replace("{0}", value)
}
