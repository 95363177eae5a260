/*
 * Two ways to order chart series: by series name or by index.
 */
package app.chart;

public enum ChartSortOrder {
    SeriesName,
    Index
}
