/*
 * Turns a time-series report into one styled LineDataSet per configured data source, for charts
 * with several lines. buildEntries walks the indices of dataSourcesConfig; for each one it builds
 * the entries and label, picks a color and applies the shared line style. When dashed is true, a
 * final pass replaces every color and width and adds dash patterns. The patterns are loaded at
 * construction only when dashed is true, which is the only case where applyDashPattern runs.
 */
package app.chart3

import android.content.Context
import app.chart.getDashPathEffects
import app.chart.getSeriesEntries
import app.chart.DashPattern
import app.util.getColorCompat
import app.util.ViewUtils
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesType
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * Builds multi-series entries for categorized or multi-line charts.
 *
 * @property context The Android context for resources and styling.
 * @property dashed Whether a dashed-line style should be applied.
 * @property showLabels Passed on when building each series' entries.
 */
class MultiSeriesDataFactory(
    val context: Context,
    private val dashed: Boolean,
    val showLabels: Boolean
) : TimeSeriesChartDataSource {

    /**
     * Left unset when dashed is false; reading it then throws.
     */
    lateinit var patterns: List<DashPattern>

    init {
        if (dashed) {
            patterns = getDashPathEffects(context)
        }
    }

    override fun buildEntries(
        report: TimeSeriesReportModel,
        width: Float,
        defaultColor: Int,
        mode: Int
    ): List<ILineDataSet> {
        val lineDataSets = mutableListOf<LineDataSet>()

        // A null dataSourcesConfig gives an empty result.
        report.dataSourcesConfig?.indices?.forEach { seriesIndex ->
            val colorList = report.colors

            val lineDataItems = report.getSeriesEntries(seriesIndex, showLabels)
            val lineDataSet = LineDataSet(
                lineDataItems, report.getDataSeriesLabel(seriesIndex)
            )

            // Series past the end of the color list reuse the first color. Example: with three
            // colors, series 4 takes colors[0]. An empty colors list makes first() throw.
            val dataSetColor = if (seriesIndex < colorList.size) {
                colorList[seriesIndex]
            } else {
                colorList.first()
            }
            lineDataSet.applyLineStyle(
                report.getDataSeriesType(seriesIndex),
                width,
                ViewUtils.parseColor(dataSetColor, defaultColor),
                mode
            )

            lineDataSets.add(lineDataSet)
        }

        if (dashed) {
            lineDataSets.applyDashPattern()
        }

        return lineDataSets
    }

    /**
     * Styles a [LineDataSet] based on its [DataSeriesType].
     */
    private fun LineDataSet.applyLineStyle(
        seriesType: DataSeriesType?,
        width: Float,
        dataSetColor: Int,
        mode: Int
    ) {
        // mode is passed as the highlight color value.
        setHighLightColor(mode)
        setDrawHorizontalHighlightIndicator(false)
        setColor(dataSetColor)
        setLineWidth(width)
        setDrawValues(false)
        setDrawCircles(false)
        setDrawFilled(false)

        // Any other type, including null, keeps the data set's default linear mode.
        when (seriesType) {
            DataSeriesType.Spline -> setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
            DataSeriesType.StepLine -> setMode(LineDataSet.Mode.STEPPED)
            else -> {}
        }
    }

    /**
     * Walks through patterns, switching between thin and wide widths each time the walk wraps
     * around. Example with 3 patterns and 7 sets: sets 0–2 are thin with patterns 0–2, sets 3–5
     * are wide with patterns 0–2, and set 6 is thin with pattern 0. All sets get the accessible
     * color, so lines differ only by dash and width.
     */
    private fun List<LineDataSet>.applyDashPattern() {
        val thinWidth = context.resources.getDimension(R.dimen.regular_dashed_line_width)
        val widerWidth = context.resources.getDimension(R.dimen.thick_dashed_line_width)
        var width = thinWidth
        var i = 0

        for (dataSet in indices) {
            val lineDataSet = get(dataSet)
            lineDataSet.setColor(context.getColorCompat(R.color.accessible_line_color))
            val pattern = patterns[i]
            lineDataSet.enableDashedLine(pattern.lineLength, pattern.spaceLength, 0f)
            lineDataSet.setLineWidth(width)
            i++
            // After every pattern has been used once, switch line width and start over
            if (i == patterns.size) {
                width = if (width == thinWidth) {
                    widerWidth
                } else {
                    thinWidth
                }
                i = 0
            }
        }
    }

}
