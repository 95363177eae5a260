/*
 * Maps a chart report's ReportType to the chart kind to draw; SingleScore and TimeSeries both give
 * Line, and Donut is never returned here.
 */
package app.chart

import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.ReportType

enum class ChartType {
    Line, Bar, Pie, Donut, Unknown;

    companion object {
        fun fromReport(report: ChartReportModel): ChartType {
            return when (report.getReportType()) {
                ReportType.Pie -> Pie
                ReportType.Bar -> Bar
                ReportType.SingleScore, ReportType.TimeSeries -> Line
                else -> Unknown
            }
        }
    }
}
