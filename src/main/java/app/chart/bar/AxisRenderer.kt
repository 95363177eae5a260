package app.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import kotlin.math.abs
import kotlin.math.cos

/**
 * X axis renderer of a bar chart: one label per bar, taken from [labels] by bar index and placed
 * under the bar's centre, [getXLabelMargin] below the axis.
 */
open class AxisRenderer(
    protected val barChart: BarChart,
    protected val context: Context,
    viewPortHandler: ViewPortHandler?,
    xAxis: XAxis?,
    transformer: Transformer?,
    val labels: List<String?>,
) : XAxisRenderer(viewPortHandler, xAxis, transformer) {

    override fun drawLabels(c: Canvas, pos: Float, anchor: MPPointF) {
        val barWidthHalf = (barChart.barData?.barWidth ?: 0f) / 2f
        labels.forEachIndexed { index, label ->
            val barRect = RectF(index - barWidthHalf, 0f, index + barWidthHalf, 0f)
            mTrans.rectToPixelPhase(barRect, 1f)
            val x = getLabelPosition(index, barRect, null, anchor)
            drawLabel(c, formatLabel(label), x, pos + getXLabelMargin(), anchor, mXAxis.labelRotationAngle)
        }
    }

    override fun drawLabel(c: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF, angleDegrees: Float) {
        c.save()
        c.rotate(angleDegrees, x, y)
        c.drawText(formattedLabel, x, y, mAxisLabelPaint)
        c.restore()
    }

    /** The x pixel of the label of bar [index]: the bar's centre. */
    open fun getLabelPosition(index: Int, barRect: RectF, labelRect: RectF?, offset: MPPointF?): Float =
        barRect.centerX()

    /** Gap between the axis and the labels, in pixels. */
    open fun getXLabelMargin(): Float = 0f

    /** Pixels kept free at the chart's end when placing the last label. */
    open fun getLabelRotation(): Int = 0

    fun formatLabel(label: String?): String = label.orEmpty()

    /** Width the label takes along the axis once rotated by [angle] degrees. */
    fun measureLabel(label: String, x: Float, paint: Paint, offset: MPPointF, angle: Float): Float =
        abs(paint.measureText(label) * cos(Math.toRadians(angle.toDouble())).toFloat())
}
