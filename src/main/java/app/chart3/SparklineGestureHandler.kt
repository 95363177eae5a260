package app.chart3

import android.view.MotionEvent
import android.view.View
import app.chart.BarChartUtils
import app.databinding.ChartBinding
import com.github.mikephil.charting.charts.LineChart
import com.zennetec.mobilesky.ui.documents.templates.chart.line.LineChartViewerView
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * Handles chart gesture events and zooming controls, and synchronizes with the viewer.
 */
class SparklineGestureHandler(fragmentChartTemplateBinding: ChartBinding) :
    OnChartGestureListener {
    /**
     * Set by a drag and cleared whenever the zoom controls are re-evaluated, so a gesture end only
     * rechecks the controls after a drag.
     */
    private var scrolled = false
    private val binding: ChartBinding = fragmentChartTemplateBinding
    private val viewer: LineChartViewerView = fragmentChartTemplateBinding.lineChartViewer
    private val chart: LineChart = binding.lineChart

    private fun updateZoomControls() {
        scrolled = false
        // Either axis scaled above 1 counts as zoomed. INVISIBLE, not GONE, keeps the controls'
        // layout space.
        val chartZoomedIn = chart.scaleX > 1 || chart.scaleY > 1
        binding.zoomControls.visibility =
            if (chartZoomedIn) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Handles sweeping fling gesture.
     */
    override fun onChartFling(
        event: MotionEvent?, event1: MotionEvent?, velocityX: Float, velocityY: Float
    ) {
        viewer.syncViewPort(chart)
    }

    /**
     *  Called when the user makes a uniform scaling motion with multiple fingers.
     */
    override fun onChartScale(event: MotionEvent?, scaleX: Float, scaleY: Float) {
        viewer.syncViewPort(chart)
    }

    /**
     * Handles single-finger dragging gesture.
     */
    override fun onChartTranslate(event: MotionEvent?, dX: Float, dY: Float) {
        // Every movement gesture syncs the viewer. Only a drag also marks the gesture for a
        // zoom-control check.
        viewer.syncViewPort(chart)
        scrolled = true
    }

    /**
     * Called when a touch gesture on the chart ends.
     */
    override fun onChartGestureEnd(event: MotionEvent?, gesture: ChartTouchListener.ChartGesture?) {
        if (scrolled) {
            updateZoomControls()
        }
        // Pairs with the disable in onChartGestureStart, so parent scrolling is restored at every gesture end,
        // whether or not the chart moved.
        BarChartUtils.setParentScrollEnabled(chart, true)
    }

    override fun onChartLongPressed(event: MotionEvent?) {
        //no op
    }

    override fun onChartSingleTapped(event: MotionEvent?) {
        //no op
    }

    /**
     * Shows the zoom controls.
     */
    override fun onChartDoubleTapped(event: MotionEvent?) {
        binding.zoomControls.visibility = View.VISIBLE
    }

    /**
     * Called when a touch gesture on the chart starts.
     */
    override fun onChartGestureStart(event: MotionEvent?, gesture: ChartTouchListener.ChartGesture?) {
        BarChartUtils.setParentScrollEnabled(chart, false)
    }
}
