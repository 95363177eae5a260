package app.chart2

import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

/**
 * Donut data set that also knows the pattern slot of each slice title, so the accessible renderer
 * and the legend chips draw a slice and its chip with the same pattern.
 */
class ChartDountData(
    entries: List<PieEntry>,
    label: String,
    private val patternIndices: Map<String, Int>,
) : PieDataSet(entries, label) {

    /** The slot of the slice titled [title]; 1 for an unknown title. */
    fun getPatternIndex(title: String?): Int = patternIndices[title ?: ""] ?: 1
}
