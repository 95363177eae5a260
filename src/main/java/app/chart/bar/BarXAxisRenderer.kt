package app.chart.bar

import android.content.Context
import android.graphics.RectF
import com.github.mikephil.charting.charts.BarChart
import com.zennetec.requestor.mam.intune.R

 open class BarXAxisRenderer(
    barChart: BarChart,
    context: Context,
    viewPortHandler: g1.j?,
    xAxisConfig: x0.i_2?,
    transformer: g1.g_2?,
    labels: List<String>
) : AxisRenderer(barChart, context, viewPortHandler, xAxisConfig, transformer, labels) {



    override fun getLabelPosition(
        index: Int,
        barRect: RectF,
        labelRect: RectF?,
        offset: g1.e?
    ): Float {
        var position = super.getLabelPosition(index, barRect, labelRect, offset)
        // Only the last label is moved: its end is placed at the right edge of a_6.p(), less its
        // measured width and less the rotation value.
        if (index == labels.size - 1) {
            val label = formatLabel(labels[index])
            val textWidth = measureLabel(label, barRect.centerX(), mAxisLabelPaint,
                offset ?: g1.e(0f, 0f), h.W()
            )
            position = a_6.p().right - textWidth - getLabelRotation()
        }
        return position
    }

    override fun getXLabelMargin(): Float {
        return context.resources.getDimension(R.dimen.bar_axis_x_label_margin)
    }

    /**
     * A fixed 10 is also subtracted when placing the last label.
     */
    override fun getLabelRotation(): Int = 10
}
