package app.chart3

/**
 * Formats x-axis labels for a category-based chart.
 */
class CategorizedXLabelFormatter internal constructor(list: List<String>) : z0.e(list)
