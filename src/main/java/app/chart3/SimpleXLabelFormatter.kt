package app.chart3


import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
/**
 * Formats x-axis labels for a single-series (non-categorized) chart.
 */
class SimpleXLabelFormatter internal constructor(list: List<String>) : IndexAxisValueFormatter(list)
