package app.chart

import android.content.Context
import android.view.View
import app.util.getColorCompat
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.clp.chart.Direction
import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import java.text.DecimalFormat
import kotlin.math.abs

/**
 * Number formatting, change colours and scroll helpers shared by the chart views.
 */
object BarChartUtils {

    /**
     * Groups thousands and keeps exactly [precision] decimals: 1234.5 with precision 1 gives
     * "1,234.5".
     */
    @JvmStatic
    fun formatNumber(value: Double, context: Context, precision: Int): String {
        val digits = precision.coerceAtLeast(0)
        return DecimalFormat().apply {
            isGroupingUsed = true
            minimumFractionDigits = digits
            maximumFractionDigits = digits
        }.format(value)
    }

    /**
     * A duration axis shows the value (in seconds) through the given formatter; other values are
     * formatted as numbers and put into the unit format's "{0}".
     */
    @JvmStatic
    fun formatValue(
        context: Context,
        report: TimeSeriesReportModel,
        value: Double,
        durationFormatter: DurationFormatter,
    ): String {
        val config = report.formattersConfig
        if (config?.yAxisDuration == true) {
            return durationFormatter.format(value.toLong())
        }
        val number = formatNumber(value, context, decimalsOf(value))
        return applyUnitFormat(number, config?.unitFormat)
    }

    /**
     * Axis labels use the compact form of the same formatting as [formatValue].
     */
    @JvmStatic
    fun formatAxisValue(
        context: Context,
        report: TimeSeriesReportModel,
        value: Float,
        durationFormatter: DurationFormatter,
    ): String = formatValue(context, report, value.toDouble(), durationFormatter)

    /**
     * Formats a single score with the decimal precision of its style configuration (0 when none)
     * and its unit format.
     */
    @JvmStatic
    fun formatScore(
        context: Context,
        model: LatestScoreModel,
        value: Double,
        durationFormatter: DurationFormatter,
    ): String {
        val config = model.formattersConfig
        if (config?.yAxisDuration == true) {
            return durationFormatter.format(value.toLong())
        }
        val precision = model.firstStyleConfiguration?.decimalPrecision ?: 0
        return applyUnitFormat(formatNumber(value, context, precision), config?.unitFormat)
    }

    /**
     * Green when the change goes the wanted way, red when it goes the other way, neutral for no
     * change or no direction.
     */
    @JvmStatic
    fun getChangeColor(context: Context, change: Double, direction: Direction?): Int {
        val colorRes = when {
            change == 0.0 || direction == null || direction == Direction.None -> R.color.neutral_18
            (change > 0) == (direction == Direction.Maximize) -> R.color.positive_3
            else -> R.color.destructive_color
        }
        return context.getColorCompat(colorRes)
    }

    /**
     * The stack segment of a highlight: its own stack index when that is a valid segment,
     * otherwise the segment whose range holds the highlighted y value (the nearest end when none
     * does).
     */
    @JvmStatic
    fun getStackIndex(entry: BarEntry, highlight: Highlight): Int {
        val ranges = entry.ranges ?: return 0
        if (ranges.isEmpty()) return 0
        if (highlight.stackIndex in ranges.indices) return highlight.stackIndex
        val value = highlight.y
        ranges.forEachIndexed { index, range ->
            if (range.contains(value)) return index
        }
        val largest = ranges.indices.maxByOrNull { ranges[it].to } ?: 0
        val smallest = ranges.indices.minByOrNull { ranges[it].from } ?: 0
        return if (value > ranges[largest].to) largest else smallest
    }

    /**
     * Lets the chart's parents intercept touches again, or stops them while the chart handles a
     * gesture.
     */
    @JvmStatic
    fun setParentScrollEnabled(chart: View, enabled: Boolean) {
        chart.parent?.requestDisallowInterceptTouchEvent(!enabled)
    }

    @JvmStatic
    fun setLineChartScrollEnabled(chart: LineChart, enabled: Boolean) {
        chart.isDragEnabled = enabled
    }

    @JvmStatic
    fun setBarChartScrollEnabled(chart: BarChart, enabled: Boolean) {
        chart.isDragEnabled = enabled
    }

    private fun applyUnitFormat(value: String, unitFormat: String?): String =
        if (unitFormat.isNullOrEmpty()) value else unitFormat.replace("{0}", value)

    /** Whole numbers get no decimals, others two. */
    private fun decimalsOf(value: Double): Int = if (abs(value % 1.0) == 0.0) 0 else 2
}
