package app.chart3

import android.annotation.SuppressLint
import android.graphics.DashPathEffect
import android.view.View
import app.chart.ChartExtensions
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

    override fun bindReport(report: TimeSeriesReportModel, animate: Boolean) {
        super.bindReport(report, animate)
        binding.emptyView.visibility = View.GONE
        renderReport(report)
    }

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
        binding.lineChart.xAxis.V(CategorizedXLabelFormatter(xLabels))
        setYAxisTitle(report.ytitle.orEmpty())
        setupYAxis(report)

        val lineDataSets = roomBuilder.createDataSets(
            report,
            context.resources.getDimension(R.dimen.sparkline_line_width),
            lineColor,
            highlightColor,
            isAccessible
        )
        // The viewer holds the same data sets as the main chart, so chip toggles in
        // updateHighlight apply to both.
        binding.lineChartViewer.setData(LineChartData(lineDataSets))
        binding.lineChartViewer.syncSparkline(binding.lineChart)

        binding.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

            // Markers are turned off, but a stored selection is handed back to the chart instead
            // of being cleared.
            override fun a() {
                binding.lineChart.setDrawMarkers(false)

                selection?.entry?.let {
                    binding.lineChart.v(it.f(), 0)
                }
            }

            override fun b(entry: Entry?, highlight: Highlight?) {
                if (entry != null && entry.a() is DataSeriesEntry) {
                    val selectedEntry = entry.a() as DataSeriesEntry
                    // A point that isPointVisible rejects is replaced by the nearest non-empty
                    // entry, selected without a highlight. If there is none, the selected entry is
                    // reset to null.
                    if (!ChartExtensions.isPointVisible(binding.lineChart, selectedEntry)) {
                        // Fall back to the nearest non-empty entry
                        val prevEntry = ChartExtensions.findNearestNonEmptyEntry(binding.lineChart, entry)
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

        if (report.isNegativeValueExists.not()) {
            binding.lineChart.axisLeft.I(0f)
        }

        // Guards first(), which would throw when the report yields no data sets.
        if (lineDataSets.isNotEmpty()) {
            val dataSets = lineDataSets as MutableList<LineDataSet>
            val lineDataSet = dataSets.first()

            setupLatestValue(lineDataSet, report.showLatest)
            setupMarker(lineDataSet)
        }
        binding.lineChart.setDoubleTapToZoomEnabled(false)

        setupVisibleRange(report)
        binding.lineChart.G(0f, 0f, 0f, 0f)

        // Chips are added before refreshViewport, so unchecked categories are already toggled when
        // the viewport refreshes.
        addCategoryChips(report)

        refreshViewport()

        restoreSelection()
    }

    /**
     * The selection is stored before highlighting, so later chip toggles in updateHighlight see
     * it.
     */
    private fun selectEntry(model: TimeSeriesReportModel, entry: Entry, highlight: Highlight?) {
        showSelectionLabel(model, entry.a() as DataSeriesEntry)
        binding.lineChart.setDrawMarkers(true)
        selection = ChartSelection(entry, highlight)
        highlightEntry(entry, highlight)
    }

    private fun addCategoryChips(model: TimeSeriesReportModel) {
        val labels = model.categories
        // Runs even for an empty category list, which leaves the legend with no chips.
        clearLegend()
        if (labels.isNotEmpty()) {
            for(labelPos in labels.indices) {
                val label = labels[labelPos]
                val color = ChartExtensions.getSeriesColor(model, context, label.color)
                // The checked state comes from saved categories matched by dataSetIndex. It
                // defaults to checked when there is no saved state or no match.
                val lastCategory = categories?.let {
                    ChartExtensions.findLastCategoryForDataSet(it, label.dataSetIndex)
                }
                val checked = if (categories != null && lastCategory != null) {
                    lastCategory.checked
                } else {
                    true // Default to checked if no categories state
                }
                val filterChip: FilterChipView = createFilterChip(labelPos, color, label.title, checked)

                // An unchecked category has its data set toggled while the chips are built.
                if (checked.not()) {
                    updateHighlight(selection, label.dataSetIndex)
                }

                filterChip.setOnClickListener {
                    val isHidden = isLineHidden(binding.lineChart, labelPos)
                    // The last visible line cannot be hidden
                    if (isHidden || ChartExtensions.getLineDataSets(binding.lineChart).filter { it.isVisible }.size != 1) {
                        chartListener.onCategoryToggled(label, isHidden)
                        filterChip.setIsChecked(isHidden)
                        updateHighlight(selection, labelPos)
                    }
                }
                addLegendChip(filterChip)
            }
        }
    }

    private fun updateHighlight(currentSelection: ChartSelection?, pos: Int) {
        val selectedEntry = currentSelection?.entry

        ChartExtensions.toggleDataSetVisibility(binding.lineChart, selectedEntry, pos)
        ChartExtensions.toggleDataSetVisibility(binding.lineChartViewer, selectedEntry, pos)


        // If the selected entry's data set is no longer visible, the highlight is dropped and the
        // listener receives nulls.
        if (!ChartExtensions.isDataSetVisibleForEntry(binding.lineChart, selectedEntry, pos)) {
            clearHighlight()
            chartListener.onValueSelected(null, null)
        }
    }

    /**
     * In accessible mode the chip copies the line's width and dash effect at this index. The index
     * must therefore be a valid data set index, or the list lookup throws.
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

    private fun isLineHidden(lineChart: LineChart, i: Int): Boolean {
        return !ChartExtensions.getLineDataSets(lineChart)[i].isVisible
    }

    private fun getLineWidth(i: Int): Float {
        return ChartExtensions.getLineDataSets(binding.lineChart)[i].h()
    }

    private fun getDashEffect(i: Int): DashPathEffect {
        return ChartExtensions.getLineDataSets(binding.lineChart)[i].a0()
    }

    @SuppressLint("SetTextI18n")
    override fun showSelectionLabel(report: TimeSeriesReportModel, selectedEntry: DataSeriesEntry) {
        super.showSelectionLabel(report, selectedEntry)

        val lineName = report.seriesConfig.get(selectedEntry.getDataSetKey())?.label
        // A series key with no config puts the text "null" inside the parentheses.
        selectionLabel.text = "${selectedEntry.getXDisplayValue()} ($lineName)"
    }
}
