/*
 * Chart marker for a donut chart. When a slice is highlighted, refreshContent stores the entry and
 * fills the category and formatted value texts. Then draw picks a left or right background by
 * comparing the point's x with the chart's center circle box, and translates the canvas before
 * drawing the view. The offset is computed once from the view's size and cached, and the layouts
 * and text views are looked up at construction, where a missing id throws.
 */
package app.chart2

import com.github.mikephil.charting.highlight.Highlight
import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.chart.BarChartUtils
import app.chart.VerboseDurationFormatter
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import com.zennetec.sdk.rest.models.clp.chart.time.DountReportModel
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.components.MarkerView

/**
 * Marker view shown for the selected slice of a donut chart.
 */
class DonutTooltip(
    val report: DountReportModel, val chart: PieChart, context: Context,
    layoutResource: Int
) : MarkerView(context, layoutResource) {

    /**
     * Filled on the first getOffset call from the width and height at that moment, and never
     * recomputed after.
     */
    private var offset: MPPointF? = null
    var selectedEntry: Entry? = null

    var tooltipBaseLayout: LinearLayout = findViewById<LinearLayout>(R.id.tooltipBaseLayout)!!
    var tooltipLayout: LinearLayout = findViewById<LinearLayout>(R.id.tooltipLayout)!!
    var tooltipRightLayout: LinearLayout = findViewById<LinearLayout>(R.id.tooltipRightLayout)!!
    var tooltipLeftLayout: LinearLayout = findViewById<LinearLayout>(R.id.tooltipLeftLayout)!!
    var categoryTextView: TextView = findViewById<TextView>(R.id.chart_category)!!
    var yValueTextView: TextView = findViewById<TextView>(R.id.y_Value)!!

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        // Points left of the center get the left background with only the left pane visible.
        // INVISIBLE keeps the hidden pane's space in the layout.
        if (posX < chart.centerCircleBox.x) {
            tooltipLayout.background = ContextCompat.getDrawable(context, R.drawable.ic_tooltip_bg_left)
            tooltipRightLayout.visibility = View.INVISIBLE
            tooltipLeftLayout.visibility = View.VISIBLE
        } else {
            tooltipLayout.background = ContextCompat.getDrawable(context, R.drawable.ic_tooltip_bg_right)
            tooltipRightLayout.visibility = View.VISIBLE
            tooltipLeftLayout.visibility = View.INVISIBLE
        }

        // Only the y part of this offset is used; the x position comes from computeTooltipX.
        val offset = getOffsetForDrawingAtPoint(posX, posY)

        val saveId = canvas.save()
        // translate to the correct position and draw
        canvas.translate(computeTooltipX(posX), posY + offset.y + 80f) // hack magic num
        // The one-argument draw is the View draw, not this override, so this does not recurse.
        draw(canvas)

        // restore the canvas state
        canvas.restoreToCount(saveId)
    }

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        selectedEntry = e

        // The value from e.data must be a DataSeriesEntry, or the cast throws.
        val data = e.data as DataSeriesEntry

        setText(data)

        yValueTextView.maxEms = context.resources.getInteger(R.integer.donut_tooltip_maxEms)

        super.refreshContent(e, highlight)
    }

    /**
     * On the right half the tooltip is shifted left by the base layout's width, clamped at 0. With
     * a width of 120, posX 300 gives 180 and posX 100 gives 0. On the left half, posX is used
     * unchanged.
     */
    fun computeTooltipX(posX: Float): Float {

        val posXContentBasedDiff = posX - tooltipBaseLayout.width

        return if (posX > chart.centerCircleBox.x) {
            if (posXContentBasedDiff > 0)
                posXContentBasedDiff
            else
                0f
        } else
            posX
    }

    override fun getOffset(): MPPointF {
        if (offset == null) {
            // center the marker horizontally, above the point
            offset = MPPointF((-(width / 2)).toFloat(), (-height).toFloat())
        }

        return offset!!
    }

    /**
     * A null entry leaves the previous texts in place. yValue is parsed as a double, which throws
     * if it is not numeric, and is then formatted for this report with a verbose duration
     * formatter.
     */
    fun setText(entry: DataSeriesEntry?) {
        if (entry != null) {
            categoryTextView.setText(entry.xDisplayValue)
            yValueTextView.setText(
                BarChartUtils.formatValue(
                    context,
                    report, java.lang.Double.parseDouble(entry.yValue), VerboseDurationFormatter()
                )
            )
        }
    }
}
