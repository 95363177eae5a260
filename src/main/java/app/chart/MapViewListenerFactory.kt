package app.chart

import app.chart.bar.BarSelectionController
import app.chart2.DountChartView
import app.chart3.CategorizedChartPresenter
import app.chart3.LatestScoreChartView
import app.chart3.SimpleChartPresenter
import app.databinding.ChartBinding
import app.debugdrawer2.PerformanceTraceDispatcher
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.time.DountReportModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel

/**
 * Shows a report with the view that fits its type (single score, donut, bar, multi-line or single
 * line chart), set up with the listener, kept selection, categories, zoom and accessibility mode
 * given before [show]. Only the first report shown after [setFirstLoad] is animated.
 */
class MapViewListenerFactory(private val binding: ChartBinding, private var firstLoad: Boolean) {

    private var chartView: ChartView? = null
    private var chartFilter: ChartSelection? = null
    private var categories: List<ChartCategory>? = null
    private var rangeMin: Float? = null
    private var rangeStep: Float? = null
    private var accessible = false

    fun withChartView(view: ChartView) = apply { chartView = view }

    fun withChartFilter(filter: ChartSelection?) = apply { chartFilter = filter }

    fun withCategories(categories: List<ChartCategory>?) = apply { this.categories = categories }

    fun withRange(min: Float?, step: Float?) = apply {
        rangeMin = min
        rangeStep = step
    }

    fun withAccessibility(enabled: Boolean) = apply { accessible = enabled }

    fun setFirstLoad(firstLoad: Boolean) {
        this.firstLoad = firstLoad
    }

    /** Binds [report]; does nothing until a chart listener is given. */
    fun show(report: ChartReportModel, performanceTraceRepository: PerformanceTraceDispatcher) {
        val listener = chartView ?: return
        val animate = firstLoad
        performanceTraceRepository.trackScreen(ChartType.fromReport(report).name)
        when (report) {
            is LatestScoreModel -> LatestScoreChartView(binding, listener, chartFilter).bind(report, animate)
            is DountReportModel -> DountChartView(binding, accessible, listener, rangeMin, rangeStep,
                chartFilter, categories).bind(report, animate)
            is BarReportModel -> BarSelectionController(binding, accessible, listener, rangeMin, rangeStep,
                chartFilter, categories).bind(report, animate)
            is TimeSeriesReportModel -> if (report.isMultiLine()) {
                CategorizedChartPresenter(binding, accessible, listener, rangeMin, rangeStep, chartFilter,
                    categories).bindReport(report, animate)
            } else {
                SimpleChartPresenter(binding, accessible, listener, rangeMin, rangeStep, chartFilter)
                    .bindReport(report, animate)
            }
        }
        firstLoad = false
    }

    /** The chart that shows [report]. */
    fun getChartView(report: ChartReportModel): Chart<*>? = when (report) {
        is DountReportModel -> binding.dountChart
        is BarReportModel -> binding.barChart
        is TimeSeriesReportModel, is LatestScoreModel -> binding.lineChart
        else -> null
    }

    /** The lowest x value in view, to scroll back to it; null for charts that do not scroll. */
    fun getChartScrollOffset(report: ChartReportModel): Float? =
        (getChartView(report) as? BarLineChartBase<*>)?.lowestVisibleX
}
