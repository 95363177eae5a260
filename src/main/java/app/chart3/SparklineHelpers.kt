package app.chart3

import com.github.mikephil.charting.charts.LineChart
import com.zennetec.mobilesky.ui.documents.templates.chart.line.LineChartViewerView

/**
 * Configures the viewer chart to reflect the viewport of the main chart.
 */
fun LineChartViewerView.syncSparkline(lineChart: LineChart) {
    // Uses the viewer's own scaleY, and invalidate forces a redraw.
    sparklineHelper.attachLineChart(lineChart, scaleY)
    this.invalidate()
}
