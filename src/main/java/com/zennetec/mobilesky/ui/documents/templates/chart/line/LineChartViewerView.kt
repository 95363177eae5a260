/*
 * The line-chart twin of the bar viewer: hidden axes, legend and description, zero offsets, and a
 * ChartOverlayHelper for overlay, touches and viewport sync. Touches go to onTouchLine. It does
 * not override the highlighter, so the chart's default highlighter stays in place.
 */
package com.zennetec.mobilesky.ui.documents.templates.chart.line

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import app.chart.ChartOverlayHelper

import com.github.mikephil.charting.charts.LineChart

class LineChartViewerView(context: Context, attrs: AttributeSet?) :
    LineChart(context, attrs) {

    var sparklineHelper: ChartOverlayHelper

    init {
        xAxis.isEnabled = false
        axisLeft.isEnabled = false
        axisRight.isEnabled = false
        description.isEnabled = false
        legend.isEnabled = false

        sparklineHelper =
            ChartOverlayHelper(viewPortHandler)

        // Without this, onDraw would not run and the overlay would never be drawn.
        setWillNotDraw(false)
        setOnTouchListener { _, motionEvent ->
            sparklineHelper.onTouchLine(motionEvent, this)
        }

        setViewPortOffsets(0f, 0f, 0f, 0f)
    }

    fun resetZoom() {
        scaleX = 1f
        scaleY = 1f
        sparklineHelper.reset()
        invalidate()
    }

    fun syncViewPort(mainChart: LineChart) {
        // Only the main chart's x scale and viewport are copied. Call this again after the main
        // chart zooms.
        sparklineHelper.init(mainChart.viewPortHandler, mainChart.scaleX)
        invalidate()

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Overlay drawn above the line, using the measured height.
        sparklineHelper.drawOverlay(canvas, measuredHeight.toFloat())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sparklineHelper.resizeBitmap(w,h, oldw, oldh)
    }
}
