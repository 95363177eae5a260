package app.chart3

/**
 * Formats x-axis labels for a single-series (non-categorized) chart.
 */
class SimpleXLabelFormatter internal constructor(list: List<String>) : z0.e(list)
