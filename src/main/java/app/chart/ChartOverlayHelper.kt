/*
 * Draws a faint shade over a chart's content area with a clear window cut out of it, and lets the
 * user drag that window sideways to scroll a separately attached main chart. attachBarChart or
 * attachLineChart stores a ScrollController. init sets zoomFactor and the window's start offset
 * from the main chart's translation. resizeBitmap must run with positive sizes before drawOverlay,
 * because overlayBitmap is lateinit. The onTouch methods move transitionX with the finger, clamp
 * it with clampTransition, pass it to the controller's scrollBy, and switch off the chart's own
 * scrolling and pinch zoom until the gesture ends.
 */
package app.chart

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.Log
import android.view.MotionEvent
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.utils.ViewPortHandler

class ChartOverlayHelper(private val viewPortHandler: ViewPortHandler) {
    private var listener: ScrollController? = null
    /**
     * Black at alpha 13 of 255. It fills the whole bitmap before the window is erased, so only the
     * area outside the window looks shaded.
     */
    private val overlayColor = Color.argb(13, 0, 0, 0)
    private var zoomFactor = 1.0f
    /**
     * Assigned only in resizeBitmap; drawOverlay throws if it runs before a positive-size
     * resizeBitmap call.
     */
    private lateinit var overlayBitmap: Bitmap
    /**
     * Replaced in resizeBitmap by a canvas that draws into overlayBitmap. getOverlayRect takes
     * this canvas's height as the window's bottom edge.
     */
    private var overlayCanvas = Canvas()
    /**
     * Offset in pixels of the window's left edge from contentRect.left. Touch handling keeps it
     * within the bounds set by clampTransition.
     */
    private var transitionX = 0.0f
    /**
     * -1 means no drag is in progress. ACTION_DOWN sets it only when the touch lands inside the
     * window, and ACTION_UP or ACTION_CANCEL sets it back.
     */
    private var touchStartX = -1.0f
    private var touchStartTransitionX = -1.0f
    /**
     * Paired with the CLEAR xfermode, drawRect erases pixels to transparent instead of painting,
     * which cuts the window out of the shade.
     */
    private val overlayPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        style = Paint.Style.FILL
    }
    private val contentWidth: Float
        get() = viewPortHandler.contentRect.width()
    /**
     * Width of the window. For example, content width 600 at zoom 2 gives 300.
     */
    private val scaledWidth: Float
        get() = contentWidth / zoomFactor

    class LineChartOffsetListener(private val chart: LineChart,
                                  private val helper: ChartOverlayHelper,
                                  private val zoomFactor: Float) : ScrollController {
        private var scrollEnabled = true
        /**
         * The matrix is handed to ViewPortHandler.refresh, which replaces the chart's touch matrix
         * rather than adding to it. The translation is therefore absolute, which is why callers
         * pass the whole transitionX.
         */
        override fun scrollBy(distanceInPx: Float, desiredScale: Float) {
            val scaleMatrix = Matrix()
            // Example: a main chart 1000 wide and a helper chart 500 wide give scaleX 2. A
            // distance of 100 then gives dx = -200, which postScale turns into -400 when the
            // chart's own scaleX is 2.
            val scaleX = chart.viewPortHandler.chartWidth / helper.viewPortHandler.chartWidth
            // Negated, so dragging the window right moves the chart content left. The value is
            // scaled by the ratio of the two handlers' chart widths.
            val dx = -distanceInPx * scaleX
            // The Y scale comes from the zoomFactor fixed at attach time, not from the chart's
            // current Y scale.
            val scaleY = zoomFactor
            scaleMatrix.setTranslate(dx, 0F)
            // postScale is applied after the translation, so dx is multiplied by the scale as well.
            scaleMatrix.postScale(chart.viewPortHandler.scaleX, scaleY)
            chart.viewPortHandler.refresh(scaleMatrix, chart, true)
        }

        /**
         * Forwards only real changes. The drag calls this on every ACTION_MOVE, but BarChartUtils
         * is reached once per drag.
         */
        override fun setScrollEnabled(scrollEnabled: Boolean) {
            if (scrollEnabled != this.scrollEnabled) {
                BarChartUtils.setLineChartScrollEnabled(chart, scrollEnabled)
                this.scrollEnabled = scrollEnabled
            }
        }
    }

    class BarChartOffsetListener(private val chart: BarChart, private
    val helper: ChartOverlayHelper,
        private val zoomFactor: Float
    ) : ScrollController {
        private var scrollEnabled = true
        override fun scrollBy(distanceInPx: Float, desiredScale: Float) {
            val scaleMatrix = Matrix()
            // Same as the line-chart version, except the ratio uses the widths of the two content
            // rects.
            val scaleX = chart.viewPortHandler.contentRect.width() / helper
                    .viewPortHandler.contentRect.width()
            val dx = -distanceInPx * scaleX
            val scaleY = zoomFactor
            scaleMatrix.setTranslate(dx, 0F)
            scaleMatrix.postScale(chart.viewPortHandler.scaleX, scaleY)
            chart.viewPortHandler.refresh(scaleMatrix, chart, true)
        }

        override fun setScrollEnabled(scrollEnabled: Boolean) {
            if (scrollEnabled != this.scrollEnabled) {
                BarChartUtils.setBarChartScrollEnabled(chart, scrollEnabled)
                this.scrollEnabled = scrollEnabled
            }
        }
    }

    /**
     * Replaces any controller attached before. The zoomFactor given here only sets the
     * controller's Y scale; the helper's own zoomFactor comes from init.
     */
    fun attachBarChart(mainChart: BarChart, zoomFactor: Float) {
        listener = BarChartOffsetListener(mainChart, this, zoomFactor)
    }

    fun attachLineChart(mainChart: LineChart, zoomFactor: Float) {
        listener = LineChartOffsetListener(mainChart, this, zoomFactor)
    }

    /**
     * Example: transX = -400, zoom 2, chart width 300 and content width 600 give (200 * 300) / 600 = 100.
     */
    fun init(chartViewPortHandler: ViewPortHandler, zoomFactor: Float) {
        this.zoomFactor = zoomFactor
        // Maps the main chart's translation onto the overlay's coordinate space
        this.transitionX = if (chartViewPortHandler.transX == 0f) 0f
             else ((-chartViewPortHandler.transX / zoomFactor)
                * viewPortHandler.chartWidth) / chartViewPortHandler.contentRect.width()
    }

    fun getTransitionX(): Float {
        return transitionX
    }

    fun getListener(): ScrollController? {
        return listener
    }

    /**
     * Same left and right edges as getOverlayArea, but the bottom is the overlay canvas height.
     * clampTransition uses its width, which equals scaledWidth.
     */
    fun getOverlayRect(): RectF {
        val rect: RectF = viewPortHandler.contentRect
        val overlayLeft = rect.left + transitionX
        val overlayRight = overlayLeft + scaledWidth
        return RectF(overlayLeft, 0f, overlayRight, overlayCanvas.height.toFloat())
    }

    /**
     * Returns true for every action, so the event is consumed. Example: with the window at
     * transitionX 100, a down at x 250 and a move to x 300 set transitionX to 150 before clamping.
     */
    fun onTouchBar(event: MotionEvent, chart: BarChart): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> // Only if the touch is over the overlay
                if (getOverlayArea(chart.measuredHeight.toFloat()).contains(event.x,
                        event.y)) {
                    touchStartX = event.x
                    touchStartTransitionX = transitionX
                }
            // Moves are ignored unless ACTION_DOWN landed inside the window and recorded a start
            // position.
            MotionEvent.ACTION_MOVE -> if (touchStartX > 0.0f) {
                transitionX = touchStartTransitionX + (event.x - touchStartX)
                Log.d("Chart", "Viewer overlay moved. Viewer transitionX=" + transitionX)
                // Clamping happens before scrollBy, so the controller only ever receives an
                // in-range offset.
                clampTransition(chart.viewPortHandler.contentRect.width())
                listener?.scrollBy(this.transitionX, zoomFactor)
                // The chart's own scrolling and zooming are disabled during the drag so they don't
                // compete with it. ACTION_UP or ACTION_CANCEL restores them.
                listener?.setScrollEnabled(false)
                chart.setPinchZoom(false)
                chart.setScaleYEnabled(false)
                chart.invalidate()
            }
            // Restores scrolling and zoom, and clears the start values, whether or not a drag
            // actually started.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchStartX = -1.0f
                touchStartTransitionX = -1.0f
                listener?.setScrollEnabled(true)
                chart.setPinchZoom(true)
                chart.setScaleYEnabled(true)
            }
        }
        return true
    }

    /**
     * Same gesture handling as onTouchBar, applied to a LineChart.
     */
    fun onTouchLine(event: MotionEvent, chart: LineChart): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> // Only if the touch is over the overlay
                if (getOverlayArea(chart.measuredHeight.toFloat()).contains(event.x,
                        event.y)) {
                    touchStartX = event.x
                    touchStartTransitionX = this.transitionX
                }
            MotionEvent.ACTION_MOVE -> if (touchStartX > 0.0f) {
                transitionX = touchStartTransitionX + (event.x - touchStartX)
                Log.d("Chart", "Viewer overlay moved. Viewer transitionX=" + transitionX)
                clampTransition(chart.viewPortHandler.contentRect.width())
                listener?.scrollBy(transitionX, zoomFactor)
                listener?.setScrollEnabled(false)
                chart.setPinchZoom(false)
                chart.setScaleYEnabled(false)
                chart.invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchStartX = -1.0f
                touchStartTransitionX = -1.0f
                listener?.setScrollEnabled(true)
                chart.setPinchZoom(true)
                chart.setScaleYEnabled(true)
            }
        }
        return true
    }

    /**
     * Clears the bitmap, fills it with the shade, erases the window and copies the result onto
     * canvas at the origin. A null canvas draws nothing.
     */
    fun drawOverlay(canvas: Canvas?, chartHeight: Float) {
        if (null != canvas) {
            overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            overlayCanvas.drawColor(overlayColor)
            overlayCanvas.drawRect(getOverlayArea(chartHeight), overlayPaint)
            canvas.drawBitmap(overlayBitmap, 0.0f, 0.0f, null)
        }
    }

    /**
     * left is used as the bitmap width and top as its height. A new bitmap is made only when these
     * differ from the current canvas size and both are positive; otherwise the old bitmap is kept.
     */
    fun resizeBitmap(left: Int, top: Int, right: Int, bottom: Int) {
        if (overlayCanvas.width != left || overlayCanvas.height != top) {
            if (left > 0 && top > 0) {
                overlayBitmap = Bitmap.createBitmap(left, top, Bitmap.Config.ARGB_8888)
                overlayCanvas = Canvas(overlayBitmap)
            }
        }
    }

    /**
     * Spans the full height from 0 to chartHeight. The same rectangle is used for touch
     * hit-testing and for the erased window.
     */
    fun getOverlayArea(chartHeight: Float): RectF {
        val rect: RectF = viewPortHandler.contentRect
        val overlayLeft = rect.left + transitionX
        val overlayRight = overlayLeft + scaledWidth
        val overlayTop = 0f
        val overlayBottom = chartHeight
        return RectF(overlayLeft, overlayTop, overlayRight, overlayBottom)
    }

    /**
     * Order: clamp to zero, then to rect width minus maxChartWidth / zoom, then snap the window to
     * the content width if its right edge reaches maxChartWidth. For example, width 800, zoom 4 and max 800 give
     * rightmost = 600.
     */
    fun clampTransition(maxChartWidth: Float) {
        val rect: RectF = viewPortHandler.contentRect
        val rightmost = rect.width() - toScaled(maxChartWidth)
        if (transitionX < 0.0f) {
            transitionX = 0.0f
        }
        if (transitionX > rightmost) {
            transitionX = rightmost
        }
        // When the right edge reaches maxChartWidth, the window is pinned so its right edge meets
        // contentRect.right. For example, content width 800 and window width 200 give transitionX
        // 600.
        val overlayRight = rect.left + transitionX + scaledWidth
        if (overlayRight >= maxChartWidth) {
            transitionX = viewPortHandler.contentWidth() - getOverlayRect().width()
        }
    }

    private fun toScaled(w: Float): Float {
        return w / zoomFactor
    }

    /**
     * With zoom 1 and offset 0, the window covers the full content width until init runs again.
     */
    fun reset() {
        zoomFactor = 1.0f
        transitionX = 0.0f
    }

    /**
     * Stores the value without clamping; the next drag passes it through clampTransition.
     */
    fun setTransitionX(transitionX: Float) {
        this.transitionX = transitionX
    }
}
