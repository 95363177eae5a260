/*
 * Renders a multi-series time-series report onto the main line chart and a linked viewer chart,
 * then adds one toggleable legend chip per report category. bindReport hides the empty view and
 * calls renderReport, which configures the chart through RoomBuilder, installs the axis
 * formatters, gives the viewer the data sets, attaches a selection listener and calls
 * restoreSelection last. The current selection lives in the inherited selection field: selectEntry
 * writes it, onNothingSelected re-highlights it, and chip clicks pass it to updateHighlight. A
 * chip's starting checked state comes from the categories list passed to the constructor, and
 * chips with no saved state start checked.
 */
package app.chart3

import android.annotation.SuppressLint
import android.graphics.DashPathEffect
import android.view.View
import app.chart.findLastCategoryForDataSet
import app.chart.findNearestNonEmptyEntry
import app.chart.getLineDataSets
import app.chart.getSeriesColor
import app.chart.isDataSetVisibleForEntry
import app.chart.isPointVisible
import app.chart.toggleDataSetVisibility
import app.chart.ChartSelection
import app.chart.ChartView
import app.chips.DashedFilterChip
import app.chips.FilterChipView
import app.chips.SolidFilterChip
import app.databinding.ChartBinding
import app.util.getColorCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * Presenter for a category-based chart with an interactive legend.
 */
@Suppress("LongParameterList", "TooManyFunctions")
class CategorizedChartPresenter(
    binding: ChartBinding,
    interactive: Boolean,
    chartListener: ChartView,
    minValue: Float?,
    maxValue: Float?,
    selection: ChartSelection?,
    val categories: List<ChartCategory>?
) : BaseChartPresenter(binding, chartListener, minValue, maxValue, selection, interactive) {

    /**
     * The base implementation runs first; only after it is the empty view hidden and the full
     * render done.
     */
    override fun bindReport(report: TimeSeriesReportModel, animate: Boolean) {
        super.bindReport(report, animate)
        binding.emptyView.visibility = View.GONE
        renderReport(report)
    }

    /**
     * Chip code reads data sets from binding.lineChart by chip position, so chip order must match
     * data-set order; restoreSelection runs after the listener, viewport and chips are in place.
     */
    fun renderReport(report: TimeSeriesReportModel) {
        val roomBuilder = RoomBuilder(report, context)
        roomBuilder.configureChart(
            binding.lineChart,
            showXAxisOnly,
            highlightColor,
            showLastPointLabel,
            lineColor,
            false,
            isAccessible
        )

        titleView.text = report.charTitle

        // Bring zoom controls to the front, otherwise, they might appear behind the chart.
        binding.zoomControls.bringToFront()

        prepareChart()
        applyReportSettings(report)

        val xLabels = report.xLabels
        // IndexAxisValueFormatter maps an x value to the label at that index, so xLabels must be
        // ordered like the entries' x positions; out-of-range x values get an empty label.
        binding.lineChart.xAxis.setValueFormatter(CategorizedXLabelFormatter(xLabels))
        setYAxisTitle(report.ytitle.orEmpty())
        setupYAxis(report)

        val lineDataSets = roomBuilder.createDataSets(
            report,
            context.resources.getDimension(R.dimen.sparkline_line_width),
            lineColor,
            highlightColor,
            isAccessible
        )
        // The viewer is given the same data-set list, and syncSparkline then attaches it to the
        // main chart.
        binding.lineChartViewer.setData(LineData(lineDataSets))
        binding.lineChartViewer.syncSparkline(binding.lineChart)

        binding.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

            // Tapping empty space hides the markers but re-highlights the stored selection's x on
            // data set 0, so an earlier selection stays shown instead of being cleared.
            override fun onNothingSelected() {
                binding.lineChart.setDrawMarkers(false)

                selection?.entry?.let {
                    binding.lineChart.highlightValue(it.x, 0)
                }
            }

            // Only entries whose data is a DataSeriesEntry are handled. A point that is not
            // visible is replaced by the nearest non-empty entry, selected with a null highlight;
            // if there is none, the selected entry is cleared.
            override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
                if (entry != null && entry.data is DataSeriesEntry) {
                    val selectedEntry = entry.data as DataSeriesEntry
                    if (!binding.lineChart.isPointVisible(selectedEntry)) {
                        // Fall back to the nearest non-empty entry
                        val prevEntry = binding.lineChart.findNearestNonEmptyEntry(entry)
                        if (prevEntry != null) {
                            selectEntry(report, prevEntry, null)
                        } else {
                            updateSelectedEntry(null)
                        }
                    } else {
                        selectEntry(report, entry, highlight)
                    }
                }
            }
        })

        // The left axis is pinned at zero only when the report has no negative values; otherwise
        // the minimum stays as configured earlier.
        if (report.isNegativeValueExists.not()) {
            binding.lineChart.axisLeft.setAxisMinimum(0f)
        }

        // The latest-value label and the marker are set up from the first data set only; with no
        // data sets both are skipped.
        if (lineDataSets.isNotEmpty()) {
            val dataSets = lineDataSets as MutableList<LineDataSet>
            val lineDataSet = dataSets.first()

            setupLatestValue(lineDataSet, report.showLatest)
            setupMarker(lineDataSet)
        }
        binding.lineChart.setDoubleTapToZoomEnabled(false)

        setupVisibleRange(report)
        binding.lineChart.setExtraOffsets(0f, 0f, 0f, 0f)

        addCategoryChips(report)

        refreshViewport()

        restoreSelection()
    }

    /**
     * Used for direct taps and for the fallback entry alike; the entry's data must be a
     * DataSeriesEntry, or the cast throws.
     */
    private fun selectEntry(model: TimeSeriesReportModel, entry: Entry, highlight: Highlight?) {
        showSelectionLabel(model, entry.data as DataSeriesEntry)
        binding.lineChart.setDrawMarkers(true)
        selection = ChartSelection(entry, highlight)
        highlightEntry(entry, highlight)
    }

    /**
     * Clears the legend and adds one chip per report category. The chip index equals the
     * category's position. An unchecked chip immediately calls updateHighlight with the label's
     * dataSetIndex, which toggles that data set's visibility.
     */
    private fun addCategoryChips(model: TimeSeriesReportModel) {
        val labels = model.categories
        clearLegend()
        if (labels.isNotEmpty()) {
            for(labelPos in labels.indices) {
                val label = labels[labelPos]
                val color = model.getSeriesColor(context, label.color)
                val lastCategory = categories?.let {
                    it.findLastCategoryForDataSet(label.dataSetIndex)
                }
                // A saved state is used only when categories is non-null and holds a category for
                // this dataSetIndex; findLastCategoryForDataSet picks the last match.
                val checked = if (categories != null && lastCategory != null) {
                    lastCategory.checked
                } else {
                    true // Default to checked if no categories state
                }
                val filterChip: FilterChipView = createFilterChip(labelPos, color, label.title, checked)

                if (checked.not()) {
                    updateHighlight(selection, label.dataSetIndex)
                }

                // isHidden is both the new enabled state and the new checked state. Example with
                // three lines: if two are visible, clicking either visible chip hides its line. If
                // only one is visible, clicking its chip does nothing. Clicking a hidden chip
                // always shows its line.
                filterChip.setOnClickListener {
                    val isHidden = isLineHidden(binding.lineChart, labelPos)
                    // The last visible line cannot be hidden
                    if (isHidden || binding.lineChart.getLineDataSets().filter { it.isVisible }.size != 1) {
                        chartListener.setCategoryEnabled(label, isHidden)
                        filterChip.setIsChecked(isHidden)
                        updateHighlight(selection, labelPos)
                    }
                }
                addLegendChip(filterChip)
            }
        }
    }

    /**
     * Toggles data set pos on both the main chart and the viewer. If isDataSetVisibleForEntry then
     * reports false for the selected entry, the local highlight is cleared and the listener is
     * told nothing is highlighted.
     */
    private fun updateHighlight(currentSelection: ChartSelection?, pos: Int) {
        val selectedEntry = currentSelection?.entry

        binding.lineChart.toggleDataSetVisibility(selectedEntry, pos)
        binding.lineChartViewer.toggleDataSetVisibility(selectedEntry, pos)


        if (!binding.lineChart.isDataSetVisibleForEntry(selectedEntry, pos)) {
            clearHighlight()
            chartListener.highlightEntry(null, null)
        }
    }

    /**
     * In accessible mode the chip takes the single accessible color plus the width and dash effect
     * of the data set at index, so it looks like its line; otherwise it is a solid chip in the
     * series color.
     */
    private fun createFilterChip(index: Int, color: Int, title: String, checked: Boolean): FilterChipView {
        return if (isAccessible) {
            DashedFilterChip(
                context,
                context.getColorCompat(R.color.accessible_line_color),
                getLineWidth(index),
                getDashEffect(index),
                title,
                checked
            )
        } else {
            SolidFilterChip(context, color, title, checked)
        }
    }

    /**
     * These index lookups throw if i is outside the main chart's data sets.
     */
    private fun isLineHidden(lineChart: LineChart, i: Int): Boolean {
        return !lineChart.getLineDataSets()[i].isVisible
    }

    private fun getLineWidth(i: Int): Float {
        return binding.lineChart.getLineDataSets()[i].lineWidth
    }

    private fun getDashEffect(i: Int): DashPathEffect {
        return binding.lineChart.getLineDataSets()[i].dashPathEffect
    }

    @SuppressLint("SetTextI18n")
    override fun showSelectionLabel(report: TimeSeriesReportModel, selectedEntry: DataSeriesEntry) {
        super.showSelectionLabel(report, selectedEntry)

        // The series label is found in seriesConfig by the entry's data-set key. Example: x
        // display "Q1" and label "Sales" give "Q1 (Sales)".
        val lineName = report.seriesConfig.get(selectedEntry.getDataSetKey())?.label
        selectionLabel.text = "${selectedEntry.getXDisplayValue()} ($lineName)"
    }
}
