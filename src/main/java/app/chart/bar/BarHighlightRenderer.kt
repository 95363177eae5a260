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
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * When drawStrokeLine is true, a vertical line is drawn from the bar top up to canvas y 0.
 */
open class BarHighlightRenderer(
    chart: b1.a,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
    private val drawStrokeLine: Boolean = true,
) : BarChartRenderer(chart, animator, viewPortHandler) {

    override fun d(canvas: Canvas, indices: Array<Highlight>) {
        val barData = h.barData

        for (high in indices) {
            val set = barData.e(high.c())

            if (set == null || !set.z0()) {
                continue
            }

            val e = set.U(high.g(), high.i())

            if (!h(e, set)) {
                continue
            }

            val trans = h.e(set.I())

            // Only a non-negative highlight index on an entry where o() holds is treated as
            // stacked.
            val isStack = high.f() >= 0 && e.o()

            val dataSeriesEntry = when (val entryData = e.a()) {
                is List<*> -> {
                    val list = entryData as List<DataSeriesEntry>
                    // return, not continue: an empty list ends the whole pass, so later highlights
                    // are not drawn.
                    if (list.isEmpty()) return
                    when {
                        // Out-of-range indices are clamped: past the end gives the last entry and
                        // -1 gives the first.
                        high.f() >= list.size -> list.last()
                        high.f() == -1 -> list.first()
                        else -> list[high.f()]
                    }
                }
                else -> entryData as DataSeriesEntry
            }

            // A null color keeps whatever color paint d already holds.
            dataSeriesEntry.color?.let {
                d.color = it
            }

            val y1: Float
            val y2: Float

            if (isStack) {
                if (h.c()) {
                    y1 = e.l()
                    y2 = -e.k()
                } else {
                    val stackIndex = BarChartUtils.getStackIndex(e, high)
                    // stackIndex must be within e.ranges.
                    val range = e.ranges[stackIndex]
                    y1 = range.a
                    y2 = range.b
                }
            } else {
                y1 = e.c()
                y2 = 0f
            }

            val barWidthHalf = barData.t() / 2f

            l(e.f(), y1, y2, barWidthHalf, trans)

            m(high, i)

            val computedTopLine = when {
                isStack -> {
                    val range = e.ranges.last()
                    computeBarTop(e, range, trans, barWidthHalf, y2)
                }
                else -> i.top
            }

            canvas.drawRect(i, d)

            if (drawStrokeLine) {
                val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                mPaint.style = Paint.Style.STROKE
                mPaint.strokeWidth = 4f
                mPaint.color = set.u0()
                canvas.drawLine(i.centerX(), computedTopLine, i.centerX(), 0f, mPaint)
            }
        }
    }

    fun computeBarTop(e: BarEntry, lastRang: Range, trans: Transformer, barWidthHalf: Float, y2: Float): Float {
        val rect = RectF(e.f() - barWidthHalf, lastRang.b, e.f() + lastRang.b, y2)
        trans.k(rect, b.c())
        return rect.top
    }
}
