/*
 * A marker view that shows the selected bar's category and formatted value next to the bar, not at
 * the touch point. refreshContent runs first: it picks the DataSeriesEntry for the highlight and
 * fills the two text views. draw then recomputes the bar's pixel rectangle from the chart's first
 * highlight, switches to the right-side layout when the tooltip would reach the chart's edge, and
 * centres it vertically on the bar. All six views are looked up with !! while the object is built,
 * so the inflated layout must contain every id.
 */
package app.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.chart.BarChartUtils
import app.chart.VerboseDurationFormatter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.zennetec.sdk.rest.models.clp.chart.bar.BarType
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.MPPointF

class BarTooltip(
    val report: BarReportModel,
    val chart:  BarChart,
    context: Context,
    layoutResource: Int,
): MarkerView(context, layoutResource) {

    var selectedEntry: Entry? = null
    var tooltipBaseLayout: LinearLayout = findViewById<LinearLayout>(R.id.tooltipBaseLayout)!!
    var tooltipLayout: LinearLayout = findViewById<LinearLayout>(R.id.tooltipLayout)!!
    var tooltipRightLayout: LinearLayout = findViewById<LinearLayout>(R.id.tooltipRightLayout)!!
    var tooltipLeftLayout: LinearLayout = findViewById<LinearLayout>(R.id.tooltipLeftLayout)!!
    var categoryTextView: TextView = findViewById<TextView>(R.id.chart_category)!!
    var yValueTextView: TextView = findViewById<TextView>(R.id.y_Value)!!

    override fun draw(canvas: Canvas?, posX: Float, posY: Float) {
        if (canvas != null) {
            // Saving and restoring keeps the translation from affecting later chart drawing.
            val saveId = canvas.save()
            // translate to the correct position and draw
            val barRect = getBarRect()
            val xPos = barRect.centerX()
            // This is measured from the bar centre. If the tooltip would reach
            // viewPortHandler's chart width, it switches to the right-side background and layout.
            val isRightSide = (xPos + tooltipBaseLayout.width) >= chart.viewPortHandler.chartWidth

            if (isRightSide) {
                tooltipLayout.background = ContextCompat.getDrawable(context,  R.drawable.ic_tooltip_bg_right)
                tooltipRightLayout.visibility = View.VISIBLE
                tooltipLeftLayout.visibility = View.INVISIBLE
            } else {
                tooltipLayout.background = ContextCompat.getDrawable(context, R.drawable.ic_tooltip_bg_left)
                tooltipRightLayout.visibility = View.INVISIBLE
                tooltipLeftLayout.visibility = View.VISIBLE
            }

            val translateX = if (isRightSide) (xPos - tooltipBaseLayout.width) else xPos
            // Subtracting half the tooltip height centres it vertically on the bar's pixel
            // rectangle.
            canvas.translate(translateX, barRect.centerY()  - tooltipBaseLayout.height/2)
            // This is the one-argument View.draw, which renders the marker layout at the
            // translated origin; it does not call this method again.
            draw(canvas)
            canvas.restoreToCount(saveId)
        }
    }

    override fun refreshContent(entry: Entry, highlight: Highlight?) {
        selectedEntry = entry
        // Stacked, non-regular reports with list data pick a list item. A null highlight means
        // index 0 and -1 means the first item. An index past the list leaves the previous text in
        // place. All other entries must hold a single DataSeriesEntry, or the cast throws.
        if (report.barType == BarType.Stacked && !report.isRegularBar && entry.data is List<*>) {
            val entries = entry.data as List<DataSeriesEntry>
            val index = highlight?.stackIndex ?: 0
            if (index == -1) {
                setText(entries.firstOrNull())
            } else if (index < entries.size) {
                setText(entries[index])
            }
        } else {
            setText(entry.data as DataSeriesEntry)
        }

        // The superclass call measures and lays out the view, so the text is set before it.
        super.refreshContent(entry, highlight)
    }

    fun getBarRect(): RectF {
        val chartData = chart.barData
        // Only the first highlight is used; first() throws NoSuchElementException when nothing is
        // highlighted.
        val highlight = chart.highlighted.first()
        val dataSet = chartData.getDataSetByIndex(highlight.dataSetIndex) as IBarDataSet
        val selectedEntry = dataSet.getEntryForXValue(highlight.x, highlight.y)
        selectedEntry as BarEntry
        val transformer = chart.getTransformer(dataSet.axisDependency)
        val barWidthHalf = chartData.barWidth / 2f
        val selectedBarStackIndex = BarChartUtils.getStackIndex(selectedEntry, highlight)
        // Stacked bars use the range at the stack index, or the only range when there is just one.
        // Other bars span 0 to y.
        val (topXValue, bottomXValue) = when {
            // The full-bar check comes first, so it overrides the stack ranges; the pair holds y
            // values in chart units.
            chart.isHighlightFullBarEnabled -> selectedEntry.positiveSum to -selectedEntry.negativeSum
            selectedEntry.ranges != null && selectedBarStackIndex < selectedEntry.ranges.size -> {
                val range = when {
                    selectedEntry.ranges.size == 1 -> selectedEntry.ranges.first()
                    else -> selectedEntry.ranges[selectedBarStackIndex]
                }
                range.from to range.to
            }
            else -> 0f to selectedEntry.y
        }
        val barRect = RectF(selectedEntry.x - barWidthHalf,
                            topXValue,
                            selectedEntry.x + barWidthHalf,
                            bottomXValue)
        // Scaling by the y animation phase makes the tooltip follow the bar while it animates.
        transformer.rectToPixelPhase(barRect, chart.animator.phaseY)

        return barRect
    }

    override fun getOffset(): MPPointF {
        // Centres the marker horizontally above its point, e.g. a 200 by 80 px view gives an
        // offset of (-100, -80).
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }

    fun setText(entry: DataSeriesEntry?) {
        // A null entry leaves both texts as they were; the value text comes from
        // BarChartUtils.formatValue using a VerboseDurationFormatter.
        entry?.let {
            categoryTextView.text = report.getCategory(it.dataSetKey)
            yValueTextView.text = BarChartUtils.formatValue(context, report, it.yValue.toDouble(), VerboseDurationFormatter())
        }
    }
}
