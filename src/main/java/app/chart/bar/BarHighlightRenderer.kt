/*
 * Draws highlights for selected bars: the bar's rectangle in its series color and, optionally, a
 * vertical line from the top of the bar stack to the top of the canvas. For each highlight it
 * resolves the data set and entry and picks the DataSeriesEntry from the entry data, which is a
 * list for stacked entries and a single object otherwise. It then chooses a vertical span from the
 * full-bar sums, one stack range, or 0 to y, and converts it to pixels through the inherited
 * prepareBarHighlight. The inherited mBarRect and mHighlightPaint are reused across highlights, so
 * an entry with no color keeps the previous color.
 */
package app.chart.bar

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.data.BarEntry
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry
import app.chart.BarChartUtils
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.highlight.Range
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

open class BarHighlightRenderer(
    chart: BarDataProvider,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val drawStrokeLine: Boolean = true,
) : BarChartRenderer(chart, animator, viewPortHandler) {

    override fun drawHighlighted(canvas: Canvas, indices: Array<Highlight>) {
        val barData = mChart.barData

        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex)

            if (set == null || !set.isHighlightEnabled) {
                continue
            }

            val e = set.getEntryForXValue(high.x, high.y)

            // Skips entries outside the chart's currently visible x range.
            if (!isInBoundsX(e, set)) {
                continue
            }

            val trans = mChart.getTransformer(set.axisDependency)

            // Only a non-negative highlight index on a stacked entry is treated as
            // stacked.
            val isStack = high.stackIndex >= 0 && e.isStacked

            val dataSeriesEntry = when (val entryData = e.data) {
                is List<*> -> {
                    // A stackIndex past the end takes the last item and -1 takes the first, e.g.
                    // index 5 with 3 items gives the third. An empty list returns, so no later
                    // highlights are drawn in this pass.
                    val list = entryData as List<DataSeriesEntry>
                    if (list.isEmpty()) return
                    when {
                        high.stackIndex >= list.size -> list.last()
                        high.stackIndex == -1 -> list.first()
                        else -> list[high.stackIndex]
                    }
                }
                else -> entryData as DataSeriesEntry
            }

            // A null color keeps whatever color the highlight paint already holds.
            dataSeriesEntry.color?.let {
                mHighlightPaint.color = it
            }

            val y1: Float
            val y2: Float

            if (isStack) {
                if (mChart.isHighlightFullBarEnabled) {
                    // negativeSum is stored as a magnitude, so positiveSum 7 and negativeSum 2
                    // give a span from 7 down to -2.
                    y1 = e.positiveSum
                    y2 = -e.negativeSum
                } else {
                    val stackIndex = BarChartUtils.getStackIndex(e, high)
                    val range = e.ranges[stackIndex]
                    y1 = range.from
                    y2 = range.to
                }
            } else {
                y1 = e.y
                y2 = 0f
            }

            // Half the bar width is in x-axis units, not pixels.
            val barWidthHalf = barData.barWidth / 2f

            prepareBarHighlight(e.x, y1, y2, barWidthHalf, trans)

            // Stores the rectangle's centre x and top on the highlight, where marker views read
            // their draw position.
            setHighlightDrawPos(high, mBarRect)

            // For stacked bars the line starts from the last range, the top of the whole stack,
            // not from the highlighted segment.
            val computedTopLine = when {
                isStack -> {
                    val range = e.ranges.last()
                    computeBarTop(e, range, trans, barWidthHalf, y2)
                }
                else -> mBarRect.top
            }

            canvas.drawRect(mBarRect, mHighlightPaint)

            if (drawStrokeLine) {
                // A new stroke paint is created for every highlight on every draw.
                val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                mPaint.style = Paint.Style.STROKE
                mPaint.strokeWidth = 4f
                mPaint.color = set.highLightColor
                canvas.drawLine(mBarRect.centerX(), computedTopLine, mBarRect.centerX(), 0f, mPaint)
            }
        }
    }

    /**
     * Builds a rectangle whose top is the last range's upper value and whose bottom is y2,
     * converts it to pixels with the current y animation phase, and returns only its pixel top.
     */
    fun computeBarTop(e: BarEntry, lastRang: Range, trans: Transformer, barWidthHalf: Float, y2: Float): Float {
        val rect = RectF(e.x - barWidthHalf, lastRang.to, e.x + lastRang.to, y2)
        trans.rectToPixelPhase(rect, mAnimator.phaseY)
        return rect.top
    }
}
