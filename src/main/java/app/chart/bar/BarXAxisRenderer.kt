/*
 * An x-axis renderer for bar charts that adapts AxisRenderer. It pins the last label inside the
 * content area and supplies a fixed label margin and rotation value. Every other label keeps the
 * position computed by the superclass.
 */
package app.chart.bar

import android.content.Context
import android.graphics.RectF
import com.github.mikephil.charting.charts.BarChart
import com.zennetec.requestor.mam.intune.R
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

 open class BarXAxisRenderer(
    barChart: BarChart,
    context: Context,
    viewPortHandler: ViewPortHandler?,
    xAxisConfig: XAxis?,
    transformer: Transformer?,
    labels: List<String?>
) : AxisRenderer(barChart, context, viewPortHandler, xAxisConfig, transformer, labels) {



    override fun getLabelPosition(
        index: Int,
        barRect: RectF,
        labelRect: RectF?,
        offset: MPPointF?
    ): Float {
        var position = super.getLabelPosition(index, barRect, labelRect, offset)
        // Only the last label is moved: its end is placed at the right edge of the content rectangle, less its
        // measured width and less the rotation value.
        if (index == labels.size - 1) {
            val label = formatLabel(labels[index])
            val textWidth = measureLabel(label, barRect.centerX(), mAxisLabelPaint,
                offset ?: MPPointF(0f, 0f), mXAxis.labelRotationAngle
            )
            // E.g. content right edge 1000, measured width 120 and rotation 10 give position 870.
            position = mViewPortHandler.contentRect.right - textWidth - getLabelRotation()
        }
        return position
    }

    override fun getXLabelMargin(): Float {
        // getDimension returns the resource value already converted to pixels.
        return context.resources.getDimension(R.dimen.bar_axis_x_label_margin)
    }

    /**
     * This value is also subtracted when placing the last label.
     */
    override fun getLabelRotation(): Int = 10
}
