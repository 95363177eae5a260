package app.chart

import android.content.Context
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

/**
 * Marker drawn on the highlighted point: the layout's first view, tinted with the colour of the
 * highlighted data set ([colors] in data set order; the first colour when the list is shorter).
 */
class CustomMarkerView(
    context: Context,
    layoutResource: Int,
    private val colors: List<Int>,
) : MarkerView(context, layoutResource) {

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        val color = colors.getOrNull(highlight?.dataSetIndex ?: 0) ?: colors.firstOrNull()
        if (color != null) {
            getChildAt(0)?.background?.mutate()?.setTint(color)
        }
        super.refreshContent(e, highlight)
    }

    /** Centred on the point. */
    override fun getOffset(): MPPointF = MPPointF(-(width / 2f), -(height / 2f))
}
