/*
 * Turns a time-series report, its total duration, a precision and a series index into chart line
 * datasets.
 */
package app.chart3;

import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel;

import java.util.List;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface TimeSeriesChartDataSource {
    List<ILineDataSet> buildEntries(TimeSeriesReportModel time, float totalDuration, int precision, int seriesIndex);
}
