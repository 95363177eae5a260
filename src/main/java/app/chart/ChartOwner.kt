package app.chart

import android.content.Context
import android.view.View
import app.databinding.ChartBinding
import app.util.getColorCompat
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.time.DountReportModel

/**
 * Shows one report in the chart screen: its chart, its header (title, and the selected value with
 * its description) and its category chips. Subclasses give the views; this class fills them and
 * reports selections and category changes to [listener].
 */
abstract class ChartOwner(
    protected val binding: ChartBinding,
    protected val listener: ChartView,
    protected val rangeMin: Float?,
    protected val rangeStep: Float?,
    var selection: ChartSelection?,
) {

    protected val context: Context = binding.root.context

    /** Colour of series that bring none. */
    protected val dpi: Int = context.getColorCompat(R.color.chart_line_color)

    /** Colour of the highlight of a selected value. */
    protected val totalSlices: Int = context.getColorCompat(R.color.chart_highlight_color)

    abstract fun getSubtitleView(): TextView?

    abstract fun getFooterView(): View

    abstract fun getHeaderRootView(): View

    abstract fun getValueView(): TextView

    abstract fun getTitleView(): TextView

    abstract fun getDescriptionView(): TextView

    abstract fun getNavigationArrow(): View

    /** The header views filled for a selected value, each with the string its text is formatted with. */
    abstract fun getTextViewValues(): Map<TextView, Int>

    abstract fun getChartView(): Chart<*>

    /** The series value a chart entry stands for, if any. */
    abstract fun getDataSeriesEntry(entry: Entry?, highlight: Highlight?): DataSeriesEntry?

    abstract fun bind(report: DountReportModel, animate: Boolean)

    abstract fun bindReport(report: DountReportModel, animate: Boolean)

    open fun startAnimation() = Unit

    /** The group the category chips go in. */
    open fun getChipGroup(): ChipGroup? = binding.categoryChips.chipGroup

    /**
     * Shows this owner's chart and header and hides the others. A report with an error message
     * shows the message instead of the header.
     */
    fun prepareReport(report: DountReportModel, animate: Boolean) {
        binding.lineChart.visibility = View.GONE
        binding.lineChartViewer.visibility = View.GONE
        binding.barChart.visibility = View.GONE
        binding.barChartViewer.visibility = View.GONE
        binding.zoomControls.visibility = View.GONE
        binding.resetZoomLayout.visibility = View.GONE
        binding.headerLayoutPaScore.root.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        getChartView().visibility = View.VISIBLE
        val error = report.chartErrorMessage
        if (error.isNullOrEmpty()) {
            binding.errorLayout.errorContainer.visibility = View.GONE
            getHeaderRootView().visibility = View.VISIBLE
        } else {
            binding.errorLayout.errorMessage.text = error
            binding.errorLayout.errorContainer.visibility = View.VISIBLE
            getHeaderRootView().visibility = View.GONE
        }
    }

    /** Title of the report; no value is shown until one is selected. */
    fun bindHeader(report: DountReportModel) {
        getTitleView().text = report.charTitle
        getSubtitleView()?.visibility = View.VISIBLE
        getValueView().visibility = View.GONE
        getDescriptionView().text = ""
        getNavigationArrow().visibility = if (listener.isHighlighted()) View.VISIBLE else View.GONE
    }

    /** Drops the highlighted value and its header texts. */
    fun clearChart() {
        getChartView().highlightValues(null)
        getValueView().visibility = View.GONE
        getDescriptionView().text = ""
        getSubtitleView()?.visibility = View.VISIBLE
    }

    /**
     * Shows the value of [entry] in the header: each header view gets its string filled with the
     * category and the formatted value.
     */
    fun showSeries(report: DountReportModel, entry: DataSeriesEntry) {
        val value = BarChartUtils.formatValue(
            context,
            report,
            entry.yValue.toDoubleOrNull() ?: 0.0,
            VerboseDurationFormatter(),
        )
        getTextViewValues().forEach { (view, format) ->
            view.text = if (view === getValueView()) {
                context.getString(format, value)
            } else {
                context.getString(format, entry.xDisplayValue)
            }
        }
        getValueView().visibility = View.VISIBLE
        listener.showSeries(report, entry)
    }

    /** Reports the selected value, so it is kept while the screen lives. */
    fun highlightEntry(entry: Entry?, highlight: Highlight?) {
        listener.highlightEntry(entry, highlight)
    }

    fun addTooltip(marker: MarkerView) {
        marker.chartView = getChartView()
        getChartView().marker = marker
    }

    fun removeAllChips() {
        getChipGroup()?.removeAllViews()
    }

    fun addChip(chip: Chip) {
        getChipGroup()?.addView(chip)
    }

    /** The chart is ready: the screen stops showing its loading state. */
    fun onChartBound() {
        listener.setLoading(false)
        getChartView().invalidate()
    }
}
