/*
 * Extension and factory functions that set up MPAndroidChart charts from the app's report models.
 * The renderer factories take the point text size, label color and other sizes from resources, so
 * every axis shares one look. The legend helpers first restyle the legend with styleLegend, then
 * replace its entries with a custom list. Model extensions turn score and time-series models into
 * Entry lists, colors and gradient fills. The line-chart helpers reach their data sets through
 * getLineDataSets, so the chart must already hold LineData; the toggle and lookup helpers read the
 * DataSeriesEntry stored in each Entry's data.
 */
package app.chart

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import app.chart.bar.AxisRenderer
import app.chart.bar.BarXAxisRenderer
import app.chart.bar.ItemSelection
import app.chart2.LabelWithAmount
import app.util.ViewUtils
import app.util.getColorCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel

/**
 * Builds a ReferenceListHelper with the shared point text size and chart label color from
 * resources.
 */
fun createXAxisRenderer(
    context: Context,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    xAxis: XAxis,
): XAxisRenderer = ReferenceListHelper(
    context,
    viewPortHandler,
    xAxis,
    transformer,
    getPointTextSize(context),
    getChartLabelColor(context),
)

/**
 * Changes the given paint in place to the shared text size, label color and centered alignment;
 * the receiver renderer itself is not read.
 */
fun XAxisRenderer.applyAxisLabelPaint(context: Context, axisLabelPaint: Paint) {
    axisLabelPaint.apply {
        textSize = getPointTextSize(context)
        color = getChartLabelColor(context)
        textAlign = Paint.Align.CENTER
    }
}

/**
 * Passes the label list to AxisRenderer unchanged; null labels are allowed by its type.
 */
fun createBarXAxisRenderer(
    chart: BarChart,
    context: Context,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    xAxis: XAxis,
    labels: List<String?>,
): XAxisRenderer = AxisRenderer(
    chart,
    context,
    viewPortHandler,
    xAxis,
    transformer,
    labels
)

/**
 * yAxisIndex and allAxisCount must be given here, while createYAxisTitleRenderer defaults them to
 * -1 and 0f; the title size, point text size, label color and corner radius come from resources.
 */
fun createYAxisRenderer(
    context: Context,
    yTitle: String,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    axisLeft: YAxis,
    yAxisIndex: Int,
    allAxisCount: Float,
) = YAxisTitleRenderer(
    viewPortHandler,
    axisLeft,
    transformer,
    context.resources.getDimension(R.dimen.chart_title_text_size),
    getPointTextSize(context),
    yTitle,
    getChartLabelColor(context),
    context.resources.getDimension(R.dimen.label_corner_radius),
    yAxisIndex,
    allAxisCount,
)

/**
 * Flips the visibility of the data set at dataSetIndex; an index out of range throws, and so does
 * a set that is not a LineDataSet.
 */
fun LineChart.toggleDataSetVisibility(selectedPoint: Entry?, dataSetIndex: Int) {
    val currentSet = getLineDataSets()[dataSetIndex] as LineDataSet
    currentSet.isVisible = !currentSet.isVisible

    // Clear markers if we're hiding the point's dataset
    if (selectedPoint?.data is DataSeriesEntry &&
        (selectedPoint.data as DataSeriesEntry).dataSetIndex == dataSetIndex &&
        !currentSet.isVisible
    ) {
        // Markers are turned off only when the selected point belongs to the set that was just
        // hidden; showing a set, or hiding another one, leaves markers as they are.
        setDrawMarkers(false)
    }

    // Update chart data and refresh
    (data as LineData).notifyDataChanged()
    notifyDataSetChanged()
    invalidate()
}

/**
 * The count is the smaller of maxY and yMaxCount and is forced only below 2: maxY 1 with yMaxCount
 * 5 gives one forced label, while maxY 8 with yMaxCount 5 gives five unforced labels.
 */
fun setAxisLeftLabelCount(axisLeft: YAxis, maxY: Int, yMaxCount: Int) {
    val computedLabelCount = kotlin.math.min(maxY, yMaxCount)
    axisLeft.setLabelCount(computedLabelCount, computedLabelCount < 2)
}

/**
 * Places a vertical column of circle forms at the right, outside the plot area, with spacing from
 * dimension resources.
 */
fun Chart<*>.styleLegend() {
    with(legend) {
        form = Legend.LegendForm.CIRCLE
        verticalAlignment = Legend.LegendVerticalAlignment.CENTER
        horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        orientation = Legend.LegendOrientation.VERTICAL
        setDrawInside(false)
        xEntrySpace = this@styleLegend.context.resources.getDimension(R.dimen.legend_x_entry_space)
        yEntrySpace = this@styleLegend.context.resources.getDimension(R.dimen.legend_y_entry_space)
        yOffset = this@styleLegend.context.resources.getDimension(R.dimen.legend_y_offset)
        setDrawInside(false)
        // Drops any earlier custom entries, so the legend is back to its computed entries until a
        // caller sets a custom list again.
        resetCustom()
        setWordWrapEnabled(true)
    }
}

/**
 * One circle entry of size 5 per category, in category order, capped at the first 30 categories.
 */
fun Chart<*>.setBarLegendEntries(categories: List<ChartCategory>, idx: Int) {
    styleLegend()
    val entries = categories.take(30).map {
        LegendEntry(
            it.title,
            Legend.LegendForm.CIRCLE,
            5f,
            legend.formLineWidth,
            null,
            ViewUtils.parseColor(it.color, idx),
        )
    }
    legend.setCustom(entries)
}

/**
 * Category i takes the line width and dash effect of data set i. After the 30-category cap, the
 * list must not be longer than the chart's data sets, or indexing throws.
 */
fun LineChart.setLineLegendEntries(categories: List<ChartCategory>, dataSetIdx: Int) {
    styleLegend()
    val existingIndices = getLineDataSets()
    val entries = categories.take(30).mapIndexed { idx: Int, category ->
        LegendEntry(
            category.title,
            Legend.LegendForm.CIRCLE,
            5f,
            existingIndices[idx].formLineWidth,
            existingIndices[idx].formLineDashEffect,
            ViewUtils.parseColor(category.color, dataSetIdx),
        )
    }
    legend.setCustom(entries)
}

/**
 * Rebuilds the legend from its current entries and keeps only indexes 0 to 7 that also have a pie
 * value at the same index. Each kept entry becomes a LabelWithAmount with the same label, form
 * size, line width and color, plus an amount text.
 */
fun PieChart.setPieLegendEntries(percentageFormat: String?, showPercentage: Boolean) {
    styleLegend()
    val set = getPieDataSet()
    val entries = mutableListOf<LegendEntry>()
    // The mapped result is not used; the block only fills entries.
    legend.entries.indices.map { i ->
        if (i <= 7) {
            if (i < (set?.values?.size ?: 0)) {
                val oldEntry = legend.entries[i]
                // An entry that is not a PieEntry is skipped, so the legend can end up shorter
                // than the value list.
                val data = set?.getEntryForIndex(i) as? PieEntry
                if (data != null) {
                    // The "More" entry gets no amount, and neither does any entry when
                    // showPercentage is false. If borderFormat gives "12.5" and the pattern is
                    // "{0}%", the text is "(12.5%)". A null or empty pattern gives "(12.5)".
                    val addAmount = if (oldEntry.label != "More" && showPercentage) {
                        var formattedAmount = ChartValueFormatter.borderFormat(data.value.toDouble(), context)
                        val pattern = percentageFormat
                        // Put the formatted amount into the pattern's {0} placeholder
                        if (!pattern.isNullOrEmpty()) {
                            formattedAmount = pattern.replace("{0}", formattedAmount)
                        }
                        "($formattedAmount)"
                    } else {
                        ""
                    }
                    entries.add(
                        LabelWithAmount(
                            oldEntry.label,
                            Legend.LegendForm.CIRCLE,
                            oldEntry.formSize,
                            oldEntry.formLineWidth,
                            oldEntry.formColor,
                            addAmount,
                        ),
                    )
                }
            }
        }
    }
    legend.setCustom(entries)
}

/**
 * With two or fewer points, half an x unit is padded at each end so the points stay off the axis
 * edges. With more points, zooming in is limited so at least 2 x units stay visible.
 */
fun LineChart.configureXAxisForDataSet(dataSet: LineDataSet) {
    if (dataSet.values.size <= 2) {
        xAxis.spaceMin = 0.5f
        xAxis.spaceMax = 0.5f
    } else {
        setVisibleXRangeMinimum(2f)
    }
}

/**
 * Builds the same renderer, with the same arguments, as createXAxisRenderer.
 */
fun createLineXAxisRenderer(
    context: Context,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    xAxis: XAxis,
): XAxisRenderer = ReferenceListHelper(
    context,
    viewPortHandler,
    xAxis,
    transformer,
    getPointTextSize(context),
    getChartLabelColor(context),
)

/**
 * Same as createYAxisRenderer, but the axis index and count default to -1 and 0f.
 */
fun createYAxisTitleRenderer(
    context: Context,
    yTitle: String,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    axisLeft: YAxis,
    yAxisIndex: Int = -1,
    allAxisCount: Float = 0f,
) = YAxisTitleRenderer(
    viewPortHandler,
    axisLeft,
    transformer,
    context.resources.getDimension(R.dimen.chart_title_text_size),
    getPointTextSize(context),
    yTitle,
    getChartLabelColor(context),
    context.resources.getDimension(R.dimen.label_corner_radius),
    yAxisIndex,
    allAxisCount,
)

/**
 * Sets the left axis maximum to the chart's current data maximum, so it must run after the data is
 * set; chart types other than bar and line are left unchanged.
 */
fun Chart<*>.setYAxisMaximum() {
    val yLimit = yMax
    if (this is BarChart) {
        axisLeft.axisMaximum = yLimit
    } else if (this is LineChart) {
        axisLeft.axisMaximum = yLimit
    }
}

/**
 * Scales the viewport along x only (y factor 1). The matrix is applied only when zoom returns one,
 * and the true flag makes refresh invalidate the chart.
 */
fun BarChart.zoomBarChartX(xZoom: Float) {
    val matrix = viewPortHandler.zoom(xZoom, 1f)
    if (matrix != null) {
        viewPortHandler.refresh(matrix, this, true)
    }
}

/**
 * Same x-only zoom as zoomBarChartX, for line charts.
 */
fun LineChart.zoomLineChartX(xZoom: Float) {
    val matrix = viewPortHandler.zoom(xZoom, 1f)
    if (matrix != null) {
        viewPortHandler.refresh(matrix, this, true)
    }
}

/**
 * Returns null when the model has no data.
 */
fun LatestScoreModel.getScoreEntries(): List<Entry>? {
    val scoreData = data ?: return null
    return scoreData.map { item ->
        val isSinglePoint = scoreData.size == 1
        // A lone point is put at x 0 whatever its real x; otherwise the real x is used. In both
        // cases the original x is kept as the entry's data.
        if (isSinglePoint) {
            Entry(0f, item.y.toFloat(), item.x)
        } else {
            Entry(item.x.toFloat(), item.y.toFloat(), item.x)
        }
    }
}

/**
 * Loads the series for dataSourceIndex.
 */
fun TimeSeriesReportModel.getSeriesEntries(
    dataSourceIndex: Int = 0,
    handleEmpty: Boolean = false,
): List<Entry> {
    var series: List<DataSeriesEntry>? = getSeriesByDataSourceIndex(dataSourceIndex)
    // With handleEmpty, a null series is treated as empty and passed through filterZeroSeries;
    // without it, a null series still gives an empty list.
    if (handleEmpty) {
        series = series ?: emptyList()
        series = filterZeroSeries(series)
    }
    // x is divided as an integer by 10 before conversion: an xValue of 125 becomes 12f, so values
    // within the same ten share an x. Each Entry keeps its DataSeriesEntry for the visibility and
    // lookup helpers.
    return series?.map { item -> Entry((item.xValue.toInt() / 10).toFloat(), item.yValue.toFloat(), item) }
        ?: emptyList()
}

/**
 * Target points come from the first dataset's targets, or an empty list when there are none.
 */
fun LatestScoreModel.getTargetEntries(): MutableList<Entry> {
    val primaryData = data
    var targetData = datasets.firstOrNull()?.targets?.data
        ?.map {
            Entry(it.x.toFloat(), it.y.toFloat())
        }
        ?.toMutableList() ?: mutableListOf()

    if (targetData.isNotEmpty()) {
        val lastPrimaryDataX = primaryData?.lastOrNull()?.x?.toFloat()
        // When the targets end before the last primary point, a point at that x with the last
        // target y is added, so the target runs flat to the end. For example, targets ending at
        // (5, 70) with the primary data ending at x 8 gain (8, 70).
        if (lastPrimaryDataX != null && targetData.last().x < lastPrimaryDataX) {
            targetData = targetData.toMutableList().apply {
                add(Entry(lastPrimaryDataX, last().y))
            }
        }
    }
    return targetData
}

/**
 * When several categories share the index, the last one wins; null when none match.
 */
fun List<ChartCategory>.findLastCategoryForDataSet(dataSetId: Int): ChartCategory? =
    findLast { it.dataSetIndex == dataSetId }

/**
 * One color per hex string. In accessibility mode every line gets the same accessible color;
 * otherwise chart_line_color is the fallback.
 */
fun TimeSeriesReportModel.getLineColors(context: Context, isA11yMode: Boolean): List<Int> =
    colors.map { hexColor ->
        if (isA11yMode) {
            context.getColorCompat(R.color.accessible_line_color)
        } else {
            ViewUtils.parseColor(hexColor, context.getColorCompat(R.color.chart_line_color))
        }
    }

/**
 * Eight patterns built from three dash sizes and three gap sizes; the first one has a gap of 0.
 * The order is fixed, so a given position always yields the same pair.
 */
fun getDashPathEffects(context: Context): List<DashPattern> {
    val dashSize1 = context.resources.getDimension(R.dimen.dash1)
    val dashSize2 = context.resources.getDimension(R.dimen.dash2)
    val dashSize4 = context.resources.getDimension(R.dimen.dash4)
    val gapSize1 = context.resources.getDimension(R.dimen.gap1)
    val gapSize2 = context.resources.getDimension(R.dimen.gap2)
    val gapSize4 = context.resources.getDimension(R.dimen.gap4)

    return listOf(
        DashPattern(dashSize1, 0f),
        DashPattern(dashSize4, gapSize4),
        DashPattern(dashSize4, gapSize1),
        DashPattern(dashSize1, gapSize4),
        DashPattern(dashSize2, gapSize2),
        DashPattern(dashSize4, gapSize2),
        DashPattern(dashSize2, gapSize1),
        DashPattern(dashSize1, gapSize2),
    )
}

/**
 * Fails when the chart has no data or the data is not LineData.
 */
fun LineChart.getLineDataSets(): List<ILineDataSet> = (data as LineData).dataSets

/**
 * Compares both coordinates as exact floats and returns the last match; null when there are no
 * values or nothing matches.
 */
fun LineDataSet.findEntryAt(x: Float, y: Float): Entry? =
    values?.lastOrNull { it.x == x && it.y == y }

/**
 * A top-to-bottom fade of the score line color, from alpha 80 down to 10 (out of 255).
 */
fun LatestScoreModel.createScoreGradient(context: Context): GradientDrawable {
    val lineColor = getScoreLineColor(context)
    val topColor = ColorUtils.setAlphaComponent(lineColor, 80)
    val bottomColor = ColorUtils.setAlphaComponent(lineColor, 10)
    return GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(topColor, bottomColor),
    )
}

/**
 * The same fade as createScoreGradient, using the time-series line color.
 */
fun TimeSeriesReportModel.createTimeSeriesGradient(
    context: Context,
    isA11yMode: Boolean,
): GradientDrawable {
    val lineColor = getTimeSeriesLineColor(context, isA11yMode)
    val topColor = ColorUtils.setAlphaComponent(lineColor, 80)
    val bottomColor = ColorUtils.setAlphaComponent(lineColor, 10)
    return GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(topColor, bottomColor))
}

fun getChartLabelColor(context: Context): Int = context.getColorCompat(R.color.chart_label_color)

fun getPointTextSize(context: Context): Float = context.resources.getDimension(R.dimen.point_text_size)

/**
 * Uses the first color of the first style configuration, or chart_line_color when there is none.
 */
fun LatestScoreModel.getScoreLineColor(context: Context) =
    ViewUtils.parseColor(
        firstStyleConfiguration?.colors?.firstOrNull(),
        context.getColorCompat(R.color.chart_line_color),
    )

/**
 * The receiver is not read; only the given hex color and the fallback are used.
 */
fun TimeSeriesReportModel.getSeriesColor(context: Context, color: String) =
    ViewUtils.parseColor(color, context.getColorCompat(R.color.chart_line_color))

/**
 * Only the first series configuration's color is used; accessibility mode overrides it.
 */
fun TimeSeriesReportModel.getTimeSeriesLineColor(context: Context, isA11yMode: Boolean) =
    if (isA11yMode) {
        context.getColorCompat(R.color.accessible_line_color)
    } else {
        ViewUtils.parseColor(
            seriesConfig.values.firstOrNull()?.color,
            context.getColorCompat(R.color.chart_line_color),
        )
    }

/**
 * Null when the chart has no data or its data set is not a PieDataSet.
 */
fun PieChart.getPieDataSet(): PieDataSet? = data?.dataSet as? PieDataSet

/**
 * Looks in each visible set for an entry at exactly the previous point's coordinates, then keeps
 * the last one whose DataSeriesEntry is non-empty. When points overlap, the later data set wins.
 */
fun LineChart.findNearestNonEmptyEntry(prevPoint: Entry): Entry? {
    return getLineDataSets().mapNotNull {
        val lineDataSet = it as LineDataSet
        if (lineDataSet.isVisible) {
            lineDataSet.findEntryAt(prevPoint.x, prevPoint.y)
        } else {
            null
        }
    }.lastOrNull { selectedPoint ->
        selectedPoint.data is DataSeriesEntry && (selectedPoint.data as DataSeriesEntry).isNotEmpty
    }
}

/**
 * Same search as findNearestNonEmptyEntry, but the first matching data set wins and null sets are
 * skipped.
 */
fun LineChart.findFirstNonEmptyEntry(selectedPoint: Entry): Entry? {
    return getLineDataSets()
        .filter { it?.isVisible == true }
        .mapNotNull { dataSet ->
            (dataSet as LineDataSet).findEntryAt(selectedPoint.x, selectedPoint.y)
        }
        .firstOrNull { point ->
            point.data is DataSeriesEntry && (point.data as DataSeriesEntry).isNotEmpty
        }
}

/**
 * The y-axis title is preferred, then the chart title, otherwise an empty string.
 */
fun LatestScoreModel.getChartTitleOrYAxisTitle(): String =
    firstStyleConfiguration?.let { styleConfig ->
        when {
            styleConfig.yAxisTitle.isNotEmpty() -> styleConfig.yAxisTitle
            styleConfig.chartTitle.isNotEmpty() -> styleConfig.chartTitle
            else -> ""
        }
    } ?: ""

/**
 * True for a null point or a point from another set. Only for points of this set does it return
 * that set's visibility. The index must be in range.
 */
fun LineChart.isDataSetVisibleForEntry(selectedPoint: Entry?, dataSetIndex: Int): Boolean {
    val lineDataSet = getLineDataSets()[dataSetIndex] as LineDataSet
    return if (selectedPoint?.data is DataSeriesEntry &&
        (selectedPoint.data as DataSeriesEntry).dataSetIndex == dataSetIndex
    ) {
        lineDataSet.isVisible
    } else {
        true
    }
}

/**
 * point.dataSetIndex must be a valid data set index.
 */
fun LineChart.isPointVisible(point: DataSeriesEntry): Boolean {
    val dataSet = getLineDataSets()[point.dataSetIndex]
    return dataSet.isVisible
}

/**
 * True when there are no data sets at all, since all on an empty list is true.
 */
fun LineChart.allDataSetsSingleValue(): Boolean {
    val lineChartDataSets = getLineDataSets().map { it as LineDataSet }
    return lineChartDataSets.all { it.values.size == 1 }
}

/**
 * Only series longer than 100 entries are filtered. An all-zero series becomes empty.
 */
fun filterZeroSeries(series: List<DataSeriesEntry>): List<DataSeriesEntry> {
    val isSeriesSizeCorrect = series.size > 100
    return if (isSeriesSizeCorrect) {
        val isEmptySeries = series.isEmpty() || series.all { it.yValue.toFloat() == 0F }
        if (isEmptySeries) {
            return emptyList()
        }
        // Non-zero entries keep their order, and at most the first 10 zero entries are moved to
        // the end. For example, 150 entries with 40 zeros become 110 non-zero plus 10 zero, 120 in
        // total.
        val seriesPartially = series.filter {
            it.yValue.toFloat() != 0F
        }
        val zeroSeries = series.filter { it.yValue.toFloat() == 0F }
        seriesPartially.toMutableList().apply {
            addAll(zeroSeries.take(10))
        }
    } else {
        series
    }
}

/**
 * Caps the count at 4. yMax 10 gives 4 unforced labels, yMax 3 gives 3 unforced, and yMax 1 gives
 * 1 forced.
 */
fun setAxisLeftLabelCountCapped(axisLeft: YAxis, yMax: Int) {
    val computedCount = kotlin.math.min(yMax, 4)
    if (yMax > computedCount) {
        axisLeft.setLabelCount(computedCount, false)
    } else {
        axisLeft.setLabelCount(yMax, yMax < 2)
    }
}

/**
 * More than 5 labels picks ItemSelection, otherwise BarXAxisRenderer; both get the same arguments.
 */
fun createXAxisLabelRenderer(
    chart: BarChart,
    context: Context,
    viewPortHandler: ViewPortHandler,
    transformer: Transformer,
    xAxis: XAxis,
    labels: List<String?>,
): XAxisRenderer = if (labels.size > 5) {
    ItemSelection(
        chart,
        context,
        viewPortHandler,
        xAxis,
        transformer,
        labels,
    )
} else {
    BarXAxisRenderer(
        chart,
        context,
        viewPortHandler,
        xAxis,
        transformer,
        labels,
    )
}
