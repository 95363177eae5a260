/*
 * Contract for a chart data source: it takes float minimum and maximum bounds and builds chart
 * data from a report model, returning a chart gesture listener.
 */
package app.chart;

import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel;

import com.github.mikephil.charting.listener.OnChartGestureListener;

public interface ChartDataSource {
    void setMinValue(float min);

    void setMaxValue(float max);

    OnChartGestureListener buildChartData(ChartReportModel chartReportModel);
}
