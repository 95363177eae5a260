package app.chart3

import android.content.Context
import android.view.View
import app.chart.BarChartUtils
import app.chart.ChartSelection
import app.chart.ChartView
import app.chart.CompactDurationFormatter
import app.chart.CustomMarkerView
import app.chart.VerboseDurationFormatter
import app.chart.allDataSetsSingleValue
import app.chart.configureXAxisForDataSet
import app.chart.createYAxisTitleRenderer
import app.chart.getLineDataSets
import app.chart.zoomLineChartX
import app.chips.FilterChipView
import app.databinding.ChartBinding
import app.util.getColorCompat
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import input.InputUtils

/**
 * Shared part of the line chart presenters: shows the line chart with its sparkline viewer and
 * header, keeps the selected value ([selection]) across re-binds, and restores the zoom the user
 * left ([minValue] is the x scale, [maxValue] the y scale).
 */
abstract class BaseChartPresenter(
    val binding: ChartBinding,
    protected val chartListener: ChartView,
    private val minValue: Float?,
    private val maxValue: Float?,
    var selection: ChartSelection?,
    val isAccessible: Boolean,
) {

    protected val context: Context = binding.root.context

    protected val titleView: TextView = binding.headerLayoutTimeSeries.title

    /** Shows the selected value. */
    protected val selectionLabel: TextView = binding.headerLayoutTimeSeries.value

    protected val lineColor: Int =
        if (isAccessible) context.getColorCompat(R.color.accessible_line_color) else context.getColorCompat(R.color.chart_line_color)

    protected val highlightColor: Int = context.getColorCompat(R.color.chart_highlight_color)

    /** Large text leaves room for the x axis labels only. */
    protected val showXAxisOnly: Boolean = InputUtils.shouldLimitAxisLabels(context)

    protected val showLastPointLabel: Boolean = true

    private var report: TimeSeriesReportModel? = null

    /** Shows the line chart views and the report's title. */
    open fun bindReport(report: TimeSeriesReportModel, animate: Boolean) {
        this.report = report
        binding.barChart.visibility = View.GONE
        binding.barChartViewer.visibility = View.GONE
        binding.dountChart.visibility = View.GONE
        binding.headerLayoutPaScore.root.visibility = View.GONE
        binding.lineChart.visibility = View.VISIBLE
        binding.lineChartViewer.visibility = View.VISIBLE
        binding.headerLayoutTimeSeries.root.visibility = View.VISIBLE
        titleView.text = report.charTitle
        val error = report.chartErrorMessage
        if (error.isNullOrEmpty()) {
            binding.errorLayout.errorContainer.visibility = View.GONE
        } else {
            binding.errorLayout.errorMessage.text = error
            binding.errorLayout.errorContainer.visibility = View.VISIBLE
        }
        if (animate) {
            binding.lineChart.animateX(1500, com.github.mikephil.charting.animation.Easing.EaseInOutQuad)
        }
    }

    /** Clears what a previous report left on the chart. */
    protected fun prepareChart() {
        binding.lineChart.clear()
        binding.lineChart.highlightValues(null)
        binding.lineChart.fitScreen()
        binding.lineChartViewer.resetZoom()
        binding.resetZoomLayout.visibility = View.GONE
        binding.zoomControls.visibility = View.INVISIBLE
        selectionLabel.visibility = View.GONE
        binding.headerLayoutTimeSeries.subtitle.visibility = View.VISIBLE
    }

    /** Header texts taken from the report itself. */
    protected fun applyReportSettings(report: TimeSeriesReportModel) {
        this.report = report
        titleView.text = report.charTitle
        binding.headerLayoutTimeSeries.navigationArrow.visibility =
            if (chartListener.isHighlighted()) View.VISIBLE else View.GONE
    }

    protected fun setYAxisTitle(title: String) {
        binding.lineChart.setRendererLeftYAxis(
            createYAxisTitleRenderer(
                context,
                title,
                binding.lineChart.viewPortHandler,
                binding.lineChart.getTransformer(YAxis.AxisDependency.LEFT),
                binding.lineChart.axisLeft,
            ),
        )
    }

    /** Y labels formatted like the report's values. */
    protected fun setupYAxis(report: TimeSeriesReportModel) {
        binding.lineChart.axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase?): String =
                BarChartUtils.formatAxisValue(context, report, value, CompactDurationFormatter())
        }
        if (showXAxisOnly) {
            binding.lineChart.axisLeft.setLabelCount(4, true)
        }
    }

    /** The main chart shows the data sets the viewer got. */
    private fun ensureChartData() {
        val data = binding.lineChartViewer.data ?: return
        if (binding.lineChart.data !== data) {
            binding.lineChart.data = data
        }
    }

    /** With [showLatest], the last value of the line is selected at once. */
    protected fun setupLatestValue(lineDataSet: LineDataSet, showLatest: Boolean) {
        ensureChartData()
        binding.lineChart.configureXAxisForDataSet(lineDataSet)
        if (showLatest && selection == null && lineDataSet.values.isNotEmpty()) {
            val last = lineDataSet.values.last()
            binding.lineChart.highlightValue(last.x, 0)
        }
    }

    protected fun setupMarker(lineDataSet: LineDataSet) {
        ensureChartData()
        val colors = binding.lineChart.getLineDataSets().map { it.color }.ifEmpty { listOf(lineDataSet.color) }
        binding.lineChart.marker = CustomMarkerView(context, R.layout.custom_marker_view_layout, colors)
        binding.lineChart.setDrawMarkers(binding.lineChart.allDataSetsSingleValue())
    }

    /** Restores the zoom the user left, or shows a quarter of the points at most. */
    protected fun setupVisibleRange(report: TimeSeriesReportModel) {
        ensureChartData()
        val xScale = minValue
        if (xScale != null && xScale > 1f) {
            binding.lineChart.zoomLineChartX(xScale)
        } else {
            val points = report.xLabels.size
            if (points > 8) {
                binding.lineChart.zoomLineChartX(points / 8f)
            }
        }
    }

    /** Redraws both charts and aligns the viewer's window with the main chart's viewport. */
    protected fun refreshViewport() {
        ensureChartData()
        binding.lineChart.notifyDataSetChanged()
        binding.lineChart.invalidate()
        binding.lineChartViewer.syncViewPort(binding.lineChart)
        val zoomed = binding.lineChart.scaleX > 1f || (maxValue ?: 1f) > 1f
        binding.resetZoomLayout.visibility = if (zoomed) View.VISIBLE else View.GONE
    }

    /** Highlights the selection kept from the previous bind, if its data set is still shown. */
    protected fun restoreSelection() {
        ensureChartData()
        val kept = selection ?: return
        val entry = kept.entry ?: return
        val highlight = kept.highlight
        val dataSetIndex = highlight?.dataSetIndex ?: 0
        binding.lineChart.highlightValue(entry.x, dataSetIndex, false)
        val seriesEntry = entry.data as? DataSeriesEntry ?: return
        report?.let { showSelectionLabel(it, seriesEntry) }
        binding.lineChart.setDrawMarkers(true)
    }

    /** The chart is ready: the screen stops showing its loading state. */
    protected fun finishRendering() {
        binding.lineChart.invalidate()
        binding.lineChartViewer.invalidate()
        chartListener.setLoading(false)
    }

    /** Keeps [entry] as the selection, or drops it for null. */
    protected fun updateSelectedEntry(entry: Entry?) {
        if (entry == null) {
            selection = null
            selectionLabel.visibility = View.GONE
            binding.headerLayoutTimeSeries.subtitle.visibility = View.VISIBLE
        } else {
            selection = ChartSelection(entry, selection?.highlight)
        }
    }

    /** Removes the highlight and tells the screen nothing is selected. */
    protected fun clearHighlight() {
        binding.lineChart.highlightValues(null)
        chartListener.highlightEntry(null, null)
    }

    /** Reports the selected value to the screen. */
    protected fun highlightEntry(entry: Entry, highlight: Highlight?) {
        chartListener.highlightEntry(entry, highlight)
    }

    /** Shows the selected value in the header and tells the screen which series it belongs to. */
    open fun showSelectionLabel(report: TimeSeriesReportModel, selectedEntry: DataSeriesEntry) {
        binding.headerLayoutTimeSeries.subtitle.visibility = View.GONE
        selectionLabel.visibility = View.VISIBLE
        binding.headerLayoutTimeSeries.description1.text = BarChartUtils.formatValue(
            context,
            report,
            selectedEntry.yValue.toDoubleOrNull() ?: 0.0,
            VerboseDurationFormatter(),
        )
        chartListener.showSeries(report, selectedEntry)
    }

    protected fun clearLegend() {
        binding.categoryChips.chipGroup.removeAllViews()
    }

    protected fun addLegendChip(chip: FilterChipView) {
        binding.categoryChips.chipGroup.addView(chip)
    }
}
