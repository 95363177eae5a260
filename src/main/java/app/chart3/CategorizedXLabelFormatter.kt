package app.chart3


import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
/**
 * Formats x-axis labels for a category-based chart.
 */
class CategorizedXLabelFormatter internal constructor(list: List<String>) : IndexAxisValueFormatter(list)
