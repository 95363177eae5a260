/*
 * Handles bar-chart selection on top of BaseChartRenderer. A tap reaches the listener set in
 * bindSelectionListener. findSeriesEntry maps the bar and highlight to one data point, and
 * showSelectedEntry labels, stores and draws it. The stored ChartSelection holds a copy of the bar
 * with that point as its data. showStackedSelection later uses it to find the matching stack
 * segment in the current chart data and highlight it again.
 */
package app.chart.bar

import android.annotation.SuppressLint
import android.view.View
import app.chart.ChartSelection
import app.chart.ChartView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.zennetec.sdk.rest.models.clp.chart.BarDataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.StackedBarDataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel

class BarSelectionController(
    binding: app.databinding.ChartBinding,
    enabled: Boolean,
    chartListener: ChartView,
    minX: Float?,
    maxX: Float?,
    selection: ChartSelection?,
    categories: List<ChartCategory>?
) : BaseChartRenderer(binding, enabled, chartListener, minX, maxX, selection, categories) {

    override fun onReportUpdated(report: BarReportModel, isCurrent: Boolean) {
        super.onReportUpdated(report, isCurrent)
        updateTitles(report)
        updateTooltip(report)
    }

    override fun showSelectedEntry(
        report: BarReportModel,
        e: Entry,
        highlight: Highlight?,
    ) {
        val barEntry = e as BarEntry
        // With no resolvable point, the method returns before the label, selection or highlight
        // change.
        val seriesEntry = findSeriesEntry(barEntry, highlight) ?: return
        updateLabel(report, seriesEntry)
        // The copy leaves the chart's own entry untouched, while the stored selection carries the
        // single chosen point instead of the whole stack list.
        val copiedEntry = barEntry.copy()
        copiedEntry.data = seriesEntry
        selection = ChartSelection(copiedEntry, highlight)
        drawSelection(copiedEntry, highlight)
        highlightRenderer.highlightValue(highlight)
    }

    /**
     * Matches by x value, y value and dataSetKey rather than by identity, so an entry from rebuilt
     * chart data can match a stored point. Returns null when the bar's data is not a list.
     */
    fun findMatchingStackedEntry(
        barEntry: BarEntry,
        data: DataSeriesEntry,
    ): StackedBarDataSeriesEntry? {
        // Only a list of stacked entries can hold a match
        if (barEntry.data !is List<*>) return null

        // Iterate through the data list associated with the BarEntry
        return (barEntry.data as List<StackedBarDataSeriesEntry>).firstOrNull { stackedEntry ->
            stackedEntry.xValue == data.xValue && stackedEntry.yValue == data.yValue && stackedEntry.dataSetKey == data.dataSetKey
        }
    }

    override fun findSeriesEntry(e: Entry?, highlight: Highlight?): DataSeriesEntry? {
        if (e == null || highlight == null) return null

        // Ensure e is a BarEntry and the highlight index is within bounds
        if (e !is BarEntry || highlight.stackIndex >= e.yVals.size) return null

        // A single BarDataSeriesEntry is returned as is. Otherwise data is read as the stack list,
        // and a stackIndex of -1, used for a highlight that is not on a stack segment, picks the
        // only element of a one-item list.
        return when (e.data) {
            is BarDataSeriesEntry -> (e.data as BarDataSeriesEntry)
            else -> {
                val dataList = e.data as List<DataSeriesEntry>
                if (highlight.stackIndex == -1 && dataList.size == 1) {
                    dataList.first()
                } else {
                    dataList[highlight.stackIndex]
                }
            }
        }
    }

    override fun showStackedSelection(report: BarReportModel) {
        selection?.let {
            val e = it.entry ?: return
            val highlight = it.highlight ?: return
            val chartData = chart.barData
            val barEntry = e as BarEntry
            val stackedEntry = findSeriesEntry(barEntry, it.highlight) as StackedBarDataSeriesEntry
            val dataSet = chartData.dataSets.first()
            // The entry is looked up again in the first data set at the stored x, so the match
            // runs against the data the chart shows now.
            val currentEntry = dataSet.getEntryForXValue(barEntry.x, barEntry.y)
            // calculate values when the entry is in a stack
            val selectedStackedEntry = findMatchingStackedEntry(currentEntry, stackedEntry) ?: return
            chart.isDrawMarkers = true
            // stackedIndex comes from the matched current entry, not from the stored highlight,
            // and is passed to both the chart and highlightRenderer.
            chart.highlightStack(barEntry.x, highlight.y, selectedStackedEntry.stackedIndex)
            highlightRenderer.highlightStack(barEntry.x, highlight.y, selectedStackedEntry.stackedIndex)
            highlightVisible = true
            updateLabel(report, selectedStackedEntry)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun updateLabel(report: TimeSeriesReportModel, selectedEntry: DataSeriesEntry) {
        super.updateLabel(report, selectedEntry)
        val label = report.seriesConfig[selectedEntry.dataSetKey]?.label ?: ""
        // A label that already contains "(" is appended as is, e.g. "Q1 Revenue (USD)". Otherwise
        // it is wrapped, e.g. "Q1 (Revenue)", and a missing label gives "Q1 ()".
        labelView.text = if (label.contains("(")) {
            "${selectedEntry.xDisplayValue} $label"
        } else {
            "${selectedEntry.xDisplayValue} ($label)"
        }
    }

    override fun bindSelectionListener(report: BarReportModel) {
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // A null entry or a bar of height 0 clears the selection instead of showing the
                // tooltip.
                if (e == null || e.y == 0f) {
                    clearSelection()
                } else {
                    categoryView?.visibility = View.GONE
                    tooltipLayout.visibility = View.VISIBLE
                    chart.isDrawMarkers = true
                    showSelectedEntry(report, e, h)
                }
            }

            override fun onNothingSelected() {
                clearSelection()
            }
        })
    }
}
