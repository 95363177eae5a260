/*
 * A bar chart with its axes, description and legend hidden and zero viewport offsets, so the bars
 * fill the whole view. A ChartOverlayHelper draws an overlay on it and handles its touches.
 * syncViewPort copies a main chart's viewport and x scale into the helper. Size changes resize the
 * helper's bitmap.
 */
package com.zennetec.mobilesky.ui.documents.templates.chart.bar

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import app.chart.ChartOverlayHelper

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.highlight.BarHighlighter
import com.github.mikephil.charting.highlight.ChartHighlighter

class BarChartViewerView(context: Context, attrs: AttributeSet?) :
    BarChart(context, attrs) {

    var sparklineHelper: ChartOverlayHelper

    init {
        xAxis.isEnabled = false
        axisLeft.isEnabled = false
        axisRight.isEnabled = false
        description.isEnabled = false
        legend.isEnabled = false

        sparklineHelper =
            ChartOverlayHelper(viewPortHandler)

        // Keeps onDraw being called, which the overlay needs.
        setWillNotDraw(false)
        // The helper's return value decides whether the touch is consumed.
        setOnTouchListener { _, motionEvent ->
            sparklineHelper.onTouchBar(motionEvent, this)
        }

        setViewPortOffsets(0f, 0f, 0f, 0f)
    }

    fun resetZoom() {
        // These are the View's scale properties, reset to 1 along with the helper's own state.
        scaleX = 1f
        scaleY = 1f
        sparklineHelper.reset()
        invalidate()
    }

    fun syncViewPort(mainChart: BarChart) {
        sparklineHelper.init(mainChart.viewPortHandler, mainChart.scaleX)
        invalidate()

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after the bars so the overlay sits on top, sized to the measured height.
        sparklineHelper.drawOverlay(canvas, measuredHeight.toFloat())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sparklineHelper.resizeBitmap(w,h, oldw, oldh)
    }

    /**
     * The given highlighter is ignored. A BarHighlighter bound to this chart is always
     * installed.
     */
    override fun setHighlighter(desc: ChartHighlighter<*>?) {
        super.setHighlighter(BarHighlighter(this))
    }
}
