package app.chart.bar

import android.graphics.Color
import com.github.mikephil.charting.data.BarEntry
import com.zennetec.sdk.rest.models.clp.chart.bar.BarReportModel
import com.github.mikephil.charting.data.BarDataSet

class StackedBarDataSet(
    private val report: BarReportModel,
    entries: List<BarEntry>?,
    label: String?,
    private val stackedPatterns: List<Int>
) : BarDataSet(entries, label) {

    override fun getEntryIndex(entry: BarEntry?): Int {
        return mEntries.indexOf(entry)
    }

    fun getStackPattern(position: Int): Int {
        return when {
            // With no patterns every position gets 1. Positions past the list wrap modulo 10, then
            // modulo the list size, e.g. 23 reads index 3 when there are at least four patterns.
            stackedPatterns.isEmpty() -> 1
            position < stackedPatterns.size -> stackedPatterns[position]
            else -> stackedPatterns[position % 10 % stackedPatterns.size]
        }
    }

    override fun getColor(index: Int): Int {
        // An index past the colors gets the last color. An empty list is first given a default
        // color, and black is added to the value colors.
        if (index < mColors.size) {
            return mColors[index]
        } else {
            if (mColors.isEmpty()) {
                mColors.add(Color.rgb(140, 234, 255)) //Default Color
                mValueColors.add(Color.BLACK)
            }
        }

        return mColors[mColors.size - 1]
    }
}
