/*
 * Shows a DountReportModel in an MPAndroidChart PieChart as a donut, with header texts, filter
 * chips and a tooltip. Each bind builds a fresh DountChartDataBuilder; its total is later used to
 * show the tapped slice's share as a percentage in the hole. Tapping a slice stores a
 * ChartSelection, and a chip click rebuilds the data and then applies that selection again by
 * label. The hole's text size is worked out once, on the first draw after layout, and kept in
 * centerTextSize.
 */
package app.chart2

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.content.res.ResourcesCompat

import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.chip.ChipGroup
import app.util.ViewUtils
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.DountReportModel

import app.chart.ChartValueFormatter
import app.chart.ChartOwner
import app.chart.ChartPatternProvider
import app.chart.ChartSelection
import app.chart.ChartView
import app.chart.findLastCategoryForDataSet
import app.chart.getPieDataSet

import app.databinding.ChartBinding

import app.util.getColorCompat

import app.chips.AccessibleFilterChip
import app.chips.FilterChipView
import app.chips.SolidFilterChip

import input.InputUtils

import com.github.mikephil.charting.data.PieDataSet

import kotlin.math.abs
import com.github.mikephil.charting.animation.Easing

class DountChartView(binding: ChartBinding,
                     private var accessible: Boolean,
                     chartListener: ChartView,
                     width: Float?,
                     height: Float?,
                     selection: ChartSelection?,
                     private var categories: List<ChartCategory>?) :
    ChartOwner(binding, chartListener, width, height, selection) {

    /**
     * Replaced by every createPieData call, so the total read in setCenterTextValue always belongs
     * to the data now shown.
     */
    private var chartData: DountChartDataBuilder? = null
    private val titleView: TextView
    private val subtitleView: TextView?
    private val valueView: TextView
    private val descriptionView: TextView
    private val headerBinding = binding.headerLayoutTimeSeries
    private val headerRoot: View
    private var textViewValues: Map<TextView, Int>
    private val pieChart: PieChart
    /**
     * Stays null until the first draw; after that the draw listener does nothing, so the size is
     * measured once per view.
     */
    private var centerTextSize : Float? = null
    /**
     * Runs on draw rather than at bind time, because computeCenterTextSize reads pieChart.radius,
     * which only has a value after layout.
     */
    private val centerTextDrawListener = ViewTreeObserver.OnDrawListener {
        if(centerTextSize == null) {
            centerTextSize = computeCenterTextSize()
            pieChart.setCenterTextSize(centerTextSize ?: context.resources.getDimension(R.dimen.hole_text_size))
        }
    }

    override fun getSubtitleView() = subtitleView

    override fun getFooterView(): View = headerBinding.footer

    override fun getHeaderRootView() = headerRoot

    override fun getValueView() = valueView

    override fun getTitleView() = titleView

    override fun getDescriptionView() = descriptionView

    override fun getNavigationArrow(): View = headerBinding.navigationArrow

    override fun getTextViewValues() = textViewValues

    override fun getChartView() = pieChart

    private val colorMore: Int

    /**
     * Returns the entry's payload only when it is a DataSeriesEntry; for a null entry or any other
     * payload it returns null.
     */
    override fun getDataSeriesEntry(entry: Entry?, highlight: Highlight?): DataSeriesEntry? {
        var result: DataSeriesEntry? = null
        if (entry != null && entry.data != null && entry.data is DataSeriesEntry) {
            result = entry.data as DataSeriesEntry
        }
        return result
    }

    init {
        headerRoot = headerBinding.root
        titleView = headerBinding.title
        valueView = headerBinding.value
        subtitleView = headerBinding.subtitle
        descriptionView = headerBinding.description1

        // Pairs each header view with the string resource used to fill it: the value view with the
        // y-axis value string and the first description with the percentage string.
        textViewValues = mapOf(
            Pair(valueView, R.string.y_axis_value),
            Pair(descriptionView, R.string.header_percentage)
        )


        pieChart = binding.dountChart
        // Passed to the data builder as the fallback colour for any slice whose colour cannot be
        // resolved.
        colorMore = context.getColorCompat(R.color.dount_more)

    }

    private fun createPieData(model: DountReportModel): PieData {
        // groupOthers is false, so every row keeps its own slice and no "More" row is made.
        chartData =
            DountChartDataBuilder(model, dpi, totalSlices, categories.orEmpty(), colorMore, false)
        val dataSets = chartData!!.buildDataSets(accessible) as List<IPieDataSet>
        // The builder returns a list with a single data set, so only the first one is styled and
        // shown.
        val chartDataSet = dataSets.first() as PieDataSet
        chartDataSet.setDrawIcons(false)
        chartDataSet.setSliceSpace(0f)
        // A highlighted slice is pushed outward by 5 units, and slices are drawn with no gap
        // between them.
        chartDataSet.setSelectionShift(5f)
        chartDataSet.setHighlightEnabled(true)
        return PieData(dataSets.first())
    }

    /**
     * Rebuilds the data from the same report so that changed category states take effect, then
     * redraws.
     */
    private fun updateChart(model: DountReportModel, chartCategory: ChartCategory) {
        pieChart.data = createPieData(model)
        pieChart.invalidate()
    }

    /**
     * Unlike resetChart alone, this drops the stored selection and tells the listener that nothing
     * is highlighted.
     */
    private fun clearSelection() {
        selection = null
        listener.highlightEntry(null, null)
    }

    /**
     * On tablets the chips go into the binding's own scroll group when it has one; on other
     * devices the inherited group is used.
     */
    override fun getChipGroup(): ChipGroup? {
        return if(InputUtils.isTablet(context)) {
            binding.chipScroll?.chipGroup
        } else {
            super.getChipGroup()
        }
    }

    /**
     * prepareReport runs before bindReport, which does the actual drawing setup.
     */
    override fun bind(report: DountReportModel, animate: Boolean) {
        prepareReport(report, animate)
        bindReport(report, animate)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindReport(report: DountReportModel, animate: Boolean) {
        pieChart.setNoDataText("")
        titleView.text = report.charTitle
        bindHeader(report)

        if (animate) {
            startAnimation()
        }
        pieChart.onChartGestureListener = ChartGestureListener(listener)
        pieChart.data = createPieData(report)
        configureRenderer()
        pieChart.setUsePercentValues(true)
        pieChart.description.isEnabled = false
        pieChart.setDragDecelerationFrictionCoef(0.95f)

        // hole
        pieChart.setCenterText("")
        pieChart.setCenterTextTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL))
        pieChart.setCenterTextColor(context.getColorCompat(R.color.hole_text_color))
        pieChart.setDrawHoleEnabled(true)
        // Hole at 58 percent and translucent ring at 61 percent of the radius leave a 3 percent
        // band around the hole; computeCenterTextSize relies on the 58.
        pieChart.holeRadius = 58f
        pieChart.setHoleColor(Color.WHITE)
        pieChart.setTransparentCircleRadius(61f)
        pieChart.setDrawCenterText(true)
        // An angle of -90 degrees starts the first slice at the top, and turning is switched off
        // so it stays there.
        pieChart.rotationAngle = -90f
        pieChart.setRotationEnabled(false)
        pieChart.isHighlightPerTapEnabled = true

        //Legend
        pieChart.legend.isEnabled = false
        // Slice labels are still set up, but drawn in a transparent colour, so no text shows on
        // the slices.
        pieChart.setEntryLabelColor(Color.TRANSPARENT)
        pieChart.setEntryLabelTextSize(context.resources.getDimension(R.dimen.dount_label_font_size))
        pieChart.setEntryLabelTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular))

        setupValueSelection(report)

        populateFilterChips(report)
        showTooltip(report)

        // After a rebind a stored selection is applied to the new data; otherwise the chart starts
        // with nothing highlighted.
        if (selection != null) {
            restoreSelection(report)
        } else {
            resetChart(false)
        }

        // The size is measured on the first draw and cached; a rebind re-registers the same
        // listener instead of adding another.
        pieChart.getViewTreeObserver().removeOnDrawListener(centerTextDrawListener)
        pieChart.getViewTreeObserver().addOnDrawListener(centerTextDrawListener)

        onChartBound()
    }

    /**
     * By default this clears only what is drawn: centre text, markers and highlights. The stored
     * selection survives unless resetSelection is true.
     */
    fun resetChart(resetSelection: Boolean = false) {
        pieChart.setCenterText("")
        clearChart()
        pieChart.setDrawMarkers(false)
        pieChart.highlightValues(null)
        if (resetSelection) {
            clearSelection()
        }
    }

    /**
     * Touch is off for the 1500 ms of the animation; the re-enabling is posted after the same
     * delay on the calling thread's looper.
     */
    override fun startAnimation() {
        pieChart.setTouchEnabled(false)
        pieChart.animateY(1500, Easing.EaseInOutQuad)
        Handler().postDelayed({
            pieChart.setTouchEnabled(true)
        }, 1500)
    }

    /**
     * Stores the selection before highlighting, so that a later rebind or chip click can call
     * restoreSelection with it.
     */
    fun selectEntry(pe: PieEntry, highlight: Highlight?) {
        selection = ChartSelection(pe, highlight)
        highlightEntry(pe, highlight)
    }

    fun setupValueSelection(report: DountReportModel) {
        pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

            // Tapping empty space also drops the stored selection.
            override fun onNothingSelected() {
                resetChart(true)
            }

            override fun onValueSelected(e: Entry?, highlight: Highlight?) {
                // Only entries that carry a DataSeriesEntry react. The value view then replaces
                // the subtitle, and an accessible renderer is told which slice to mark.
                if (e != null && e.data is DataSeriesEntry) {
                    subtitleView?.visibility = View.GONE
                    valueView.visibility = View.VISIBLE
                    if(pieChart.renderer is AccessiblePieChartRenderer) {
                        (pieChart.renderer as AccessiblePieChartRenderer).setSelectedEntry(e as PieEntry)
                    }
                    onEntrySelected(
                        e as PieEntry,
                        highlight,
                        report
                    )
                }
            }
        })
    }

    fun onEntrySelected(
        entry: PieEntry,
        highlight: Highlight?,
        reportModel: DountReportModel
    ) {
        // The payload's y value is shown as a percentage in the hole, then the entry is stored as
        // the selection and markers are switched on.
        val e = entry.data as DataSeriesEntry
        showSeries(reportModel, e)
        setCenterTextValue(e.yValue)
        selectEntry(entry, highlight)
        pieChart.setDrawMarkers(true)
    }

    /**
     * Example: total 200 and value "-50" give 50 / 200 = 0.25, formatted from 25 with "%" added.
     * Without a builder the raw value string is shown instead.
     */
    private fun setCenterTextValue(value: String) {
        val total = chartData?.total
        val percent: String = total?.let {
            val v = abs(value.toFloat())
            val percentage = v/it
            ChartValueFormatter.formatValue(percentage * 100) + "%"
        } ?: value
        pieChart.setCenterText(percent)
    }
    /**
     * Adds a tooltip for this report, drawn over the pie chart from the chart_tooltip layout.
     */
    fun showTooltip(report: DountReportModel) {
        addTooltip(DonutTooltip(
            report,
            pieChart,
            context,
            R.layout.chart_tooltip
        ))
    }

    // Re-applies the stored selection to the matching slice of the current data
    fun restoreSelection(report: DountReportModel) {
        if (selection != null) {
            val current = selection
            val entry = current?.entry
            val highlight = current?.highlight
            if (current != null && entry != null && highlight != null) {
                // Entry objects are rebuilt with the data, so the stored entry is found again by
                // matching the slice label to its stored xDisplayValue.
                val pieEntry = pieChart.getPieDataSet()?.values?.firstOrNull {
                    it.label == (entry.data as DataSeriesEntry).xDisplayValue
                }
                if (pieEntry != null) {
                    selectEntry(pieEntry, highlight)
                    val seriesEntry = pieEntry.data as DataSeriesEntry
                    // The highlight is rebuilt from the new entry's payload, whose xValue is
                    // parsed as a float.
                    pieChart.highlightValue(seriesEntry.xValue.toFloat(), seriesEntry.dataSetIndex)
                    showSeries(report, seriesEntry)
                }
            }
        }
    }

    /**
     * Makes one chip per report category. Its first checked state comes from the last matching
     * entry in this.categories, and it starts checked when there is none.
     */
    fun populateFilterChips(report: DountReportModel) {
        val categories = report.categories
        removeAllChips()
        if(categories.isEmpty()) return
        categories.indices.forEach { i ->
            if(i >= categories.size) return
            val item = categories[i]
            val color: Int = ViewUtils.parseColor(item.color, dpi)
            val selected = this.categories?.findLastCategoryForDataSet(item.dataSetIndex)?.checked ?: true

            val chip: FilterChipView =
                createFilterChip(i, color, item.title, selected)
            chip.setOnClickListener { clickedView ->
                // would be empty if you disabled the only one
                val selected = this.categories?.findLastCategoryForDataSet(item.dataSetIndex)?.checked ?: false
                val enabled = !selected
                // When this chip is checked and it is the only checked category, the click does
                // nothing, so at least one slice stays visible.
                if (selected && this.categories?.count { it.checked } == 1) {
                    return@setOnClickListener
                }

                // The order matters: the category is updated, the data rebuilt, and the drawing
                // cleared. The stored selection is dropped only when isCategoryChecked says its
                // slice was just hidden; otherwise it is applied to the new data.
                listener.setCategoryEnabled(item, enabled)
                chip.setIsChecked(enabled)
                updateChart(report, item)
                val toSelectSeries = isCategoryChecked(item.title, enabled)
                resetChart(toSelectSeries)
                if (selection != null) {
                    restoreSelection(report)
                }
            }
            addChip(chip)
        }
    }

    /**
     * True only when a category is being disabled and the selected slice's xDisplayValue equals
     * its title. Example: with slice "Open" selected, disabling "Open" gives true; disabling
     * "Closed" or enabling anything gives false.
     */
    private fun isCategoryChecked(title: String, enabled: Boolean): Boolean {
        var selected = false
        if (!enabled && selection != null && selection?.entry != null && selection?.entry?.data != null) {
            val dataSeriesEntry = selection?.entry?.data as DataSeriesEntry
            selected = (dataSeriesEntry.xDisplayValue.equals(title))
        }
        return selected
    }

    private fun createFilterChip(i: Int, color: Int, title: String, selected: Boolean): FilterChipView {
        return if(accessible) {
            // The pattern is looked up in the chart's current data set, so the data must already
            // be set when chips are made.
            val patternIndex = getChartDountData().getPatternIndex(title)
            AccessibleFilterChip(
                context,
                context.getColorCompat(R.color.accessible_line_color),
                patternIndex,
                title,
                selected
            )
        } else {
            SolidFilterChip(
                context,
                color,
                title,
                selected,
                R.attr.BarFilterChipChoiceStyle
            )
        }
    }

    /**
     * Assumes the data holds the ChartDountData built by DountChartDataBuilder.
     */
    private fun getChartDountData() = pieChart.data.dataSet as ChartDountData

    fun getCategories() = this.categories
    /**
     * The accessible renderer gets a pattern provider; the plain one only needs the chart, its
     * animator and its viewport.
     */
    fun configureRenderer() {
        pieChart.renderer = if(accessible) {
            AccessiblePieChartRenderer(
                context,
                ChartPatternProvider(context),
                pieChart,
                pieChart.animator,
                pieChart.viewPortHandler
            )
        } else {
            DountPieChartRenderer(
                pieChart,
                pieChart.animator,
                pieChart.viewPortHandler
            )
        }
    }

    // Shrinks the center text until a sample value fits inside the hole
    private fun computeCenterTextSize() : Float {
        // On phones the resource size is used unchanged; only tablets measure the text against the
        // hole.
        var minSize = context.resources.getDimension(R.dimen.hole_text_size)
        val holeSize = context.resources.getDimension(R.dimen.hole_text_margin)
        if(!InputUtils.isTablet(context)) {
            return minSize
        }
        // Example: a pie radius of 300 px with holeRadius 58 gives a hole of 174 px. The size then
        // drops by 1 px per pass until "00.00" plus the margin fits in 174 px, or until it reaches
        // 1.
        val holeRadius = pieChart.radius * pieChart.holeRadius / 100f
        val p = Paint()
        p.textSize = minSize
        p.typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
        val bounds = Rect()
        p.getTextBounds("00.00", 0, 5, bounds)
        // holeRadius is the 58 percent set in bindReport, converted to pixels of the pie radius;
        // the text shrinks until "00.00" plus the margin fits within it.
        while (bounds.width()  + holeSize > holeRadius && minSize > 1f) {
            p.textSize = --minSize
            p.getTextBounds("00.00", 0, 5, bounds)
        }
        return minSize
    }

    companion object
}
