/*
 * Callbacks a chart screen exposes: a query for whether something is highlighted, a loading flag,
 * highlighting one entry with its Highlight, showing one series of a time-series report, and
 * enabling or disabling a category.
 */
package app.chart;

import com.github.mikephil.charting.data.Entry;
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry;
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory;
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel;

import com.github.mikephil.charting.highlight.Highlight;

public interface ChartView {
    boolean isHighlighted();

    void setLoading(boolean isLoading);

    void highlightEntry(Entry entryToHighlight, Highlight entryHighlight);

    void showSeries(TimeSeriesReportModel chartData, DataSeriesEntry series);

    void setCategoryEnabled(ChartCategory category, boolean isEnabled);
}
