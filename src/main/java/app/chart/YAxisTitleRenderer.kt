/*
 * Draws the y axis labels through the base renderer and then paints the title, in its own paint,
 * over a rounded background at the top of the chart's content area. The title's left edge is set
 * by this axis's slot among all axes.
 */
package app.chart

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Y axis renderer that also draws the axis title above the labels, on a rounded label background.
 * With several y axes, [yAxisIndex] of [allAxisCount] places the title; -1 means a single axis.
 */
class YAxisTitleRenderer(
    viewPortHandler: ViewPortHandler?,
    yAxis: YAxis?,
    transformer: Transformer?,
    titleTextSize: Float,
    pointTextSize: Float,
    private val title: String,
    labelColor: Int,
    private val cornerRadius: Float,
    private val yAxisIndex: Int,
    private val allAxisCount: Float,
) : YAxisRenderer(viewPortHandler, yAxis, transformer) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = titleTextSize
        color = labelColor
    }

    init {
        mAxisLabelPaint.textSize = pointTextSize
        mAxisLabelPaint.color = labelColor
    }

    override fun renderAxisLabels(c: Canvas) {
        super.renderAxisLabels(c)
        // The labels are already drawn by this point, so an empty title still leaves them in
        // place.
        if (title.isEmpty() || mViewPortHandler == null) return
        val content = mViewPortHandler.contentRect
        // For example, a 600 px content width with three axes gives a 200 px share, so index 2
        // starts at left + 400; index -1 starts at the content's left edge.
        val share = if (yAxisIndex >= 0 && allAxisCount > 0f) content.width() / allAxisCount else content.width()
        val left = content.left + share * yAxisIndex.coerceAtLeast(0)
        val width = titlePaint.measureText(title)
        // The box spans the measured title width and 1.2 times the text size, and the text
        // baseline sits at one text size.
        val background = RectF(left, 0f, left + width, titlePaint.textSize * 1.2f)
        // The fill takes the grid line colour again on every draw.
        backgroundPaint.color = mGridPaint.color
        c.drawRoundRect(background, cornerRadius, cornerRadius, backgroundPaint)
        c.drawText(title, left, titlePaint.textSize, titlePaint)
    }
}
