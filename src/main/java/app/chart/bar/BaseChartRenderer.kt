package app.chart.bar

import android.content.Context
import android.view.View
import app.chart.BarChartUtils
import app.chart.ChartSelection
import app.chart.ChartView
import app.chart.CompactDurationFormatter
import app.chart.VerboseDurationFormatter
import app.chart.createXAxisLabelRenderer
import app.chart.setBarLegendEntries
import app.chart.zoomBarChartX
import app.databinding.ChartBinding
import app.util.getColorCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.zennetec.mobilesky.ui.documents.templates.chart.bar.BarChartViewerView
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel

/**
 * Shows a bar report in the chart screen: the bar chart with its sparkline viewer, the header
 * and the tooltip of the selected bar. Keeps the selection ([selection]) across re-binds and
 * restores the x zoom the user left ([minX]).
 */
abstract class BaseChartRenderer(
    protected val binding: ChartBinding,
    protected val accessible: Boolean,
    protected val chartListener: ChartView,
    private val minX: Float?,
    private val maxX: Float?,
    var selection: ChartSelection?,
    protected val categories: List<ChartCategory>?,
) {

    protected val context: Context = binding.root.context

    protected val chart: BarChart = binding.barChart

    /** The sparkline under the chart; it mirrors the highlight of the chart. */
    protected val highlightRenderer: BarChartViewerView = binding.barChartViewer

    /** Shows the selected bar's category and value. */
    protected val labelView: TextView = binding.headerLayoutTimeSeries.value

    /** The report's subtitle, hidden while a bar is selected. */
    protected val categoryView: View? = binding.headerLayoutTimeSeries.subtitle

    protected val tooltipLayout: View = binding.headerLayoutTimeSeries.valueLayout

    /** Whether a selected bar is shown highlighted. */
    protected var highlightVisible = false

    /** Builds and shows the chart of [report]. */
    fun bind(report: BarReportModel, animate: Boolean) {
        binding.lineChart.visibility = View.GONE
        binding.lineChartViewer.visibility = View.GONE
        binding.dountChart.visibility = View.GONE
        binding.headerLayoutPaScore.root.visibility = View.GONE
        chart.visibility = View.VISIBLE
        highlightRenderer.visibility = View.VISIBLE
        binding.headerLayoutTimeSeries.root.visibility = View.VISIBLE

        val builder = BarDataBuilder(report, context.getColorCompat(R.color.chart_line_color),
            context.getColorCompat(R.color.chart_highlight_color), categories.orEmpty())
        @Suppress("UNCHECKED_CAST")
        val dataSets = builder.buildDataSets(accessible) as List<IBarDataSet>
        chart.data = BarData(dataSets)
        highlightRenderer.data = BarData(dataSets)
        chart.renderer = BarHighlightRenderer(chart, chart.animator, chart.viewPortHandler)
        chart.setXAxisRenderer(
            createXAxisLabelRenderer(chart, context, chart.viewPortHandler,
                chart.getTransformer(YAxis.AxisDependency.LEFT), chart.xAxis, report.xLabels),
        )
        chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        chart.axisRight.isEnabled = false
        chart.description.isEnabled = false
        chart.axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String =
                BarChartUtils.formatAxisValue(context, report, value, CompactDurationFormatter())
        }
        categories?.let { chart.setBarLegendEntries(it, context.getColorCompat(R.color.chart_line_color)) }
        chart.marker = BarTooltip(report, chart, context, R.layout.chart_tooltip).also { it.chartView = chart }
        minX?.takeIf { it > 1f }?.let { chart.zoomBarChartX(it) }
        if (animate) {
            chart.animateY(1500, com.github.mikephil.charting.animation.Easing.EaseInOutQuad)
        }
        onReportUpdated(report, true)
        bindSelectionListener(report)
        showStackedSelection(report)
        highlightRenderer.syncViewPort(chart)
        chart.invalidate()
    }

    /** Header texts of a new report; [isCurrent] is false for a report being replaced. */
    open fun onReportUpdated(report: BarReportModel, isCurrent: Boolean) {
        if (!isCurrent) return
        labelView.text = ""
        tooltipLayout.visibility = View.GONE
        categoryView?.visibility = View.VISIBLE
    }

    protected fun updateTitles(report: BarReportModel) {
        binding.headerLayoutTimeSeries.title.text = report.charTitle
        binding.headerLayoutTimeSeries.navigationArrow.visibility =
            if (chartListener.isHighlighted()) View.VISIBLE else View.GONE
    }

    /** The tooltip shows while a bar is selected. */
    protected fun updateTooltip(report: BarReportModel) {
        tooltipLayout.visibility = if (selection != null) View.VISIBLE else View.GONE
        chart.setDrawMarkers(selection != null)
    }

    abstract fun showSelectedEntry(report: BarReportModel, e: Entry, highlight: Highlight?)

    abstract fun findSeriesEntry(e: Entry?, highlight: Highlight?): DataSeriesEntry?

    /** Highlights the kept selection again on a new chart; nothing by default. */
    open fun showStackedSelection(report: BarReportModel) = Unit

    abstract fun bindSelectionListener(report: BarReportModel)

    /** Highlights the selected bar and reports it to the screen. */
    protected fun drawSelection(entry: Entry, highlight: Highlight?) {
        highlightVisible = highlight != null
        chart.highlightValue(highlight, false)
        chartListener.highlightEntry(entry, highlight)
    }

    /** Shows the selected value and tells the screen which series it belongs to. */
    open fun updateLabel(report: TimeSeriesReportModel, selectedEntry: DataSeriesEntry) {
        binding.headerLayoutTimeSeries.description1.text = BarChartUtils.formatValue(
            context,
            report,
            selectedEntry.yValue.toDoubleOrNull() ?: 0.0,
            VerboseDurationFormatter(),
        )
        chartListener.showSeries(report, selectedEntry)
    }

    /** Drops the selection and its highlight and tooltip. */
    protected fun clearSelection() {
        selection = null
        highlightVisible = false
        chart.highlightValues(null)
        highlightRenderer.highlightValues(null)
        chart.setDrawMarkers(false)
        tooltipLayout.visibility = View.GONE
        categoryView?.visibility = View.VISIBLE
        chartListener.highlightEntry(null, null)
    }
}

/** Highlights segment [stackIndex] of the bar at [x]. */
internal fun BarChart.highlightStack(x: Float, y: Float, stackIndex: Int) {
    highlightValues(arrayOf(Highlight(x, y, 0f, 0f, 0, stackIndex, YAxis.AxisDependency.LEFT)))
}
