/*
 * Builds a single filled LineDataSet from a report's series entries, for the single-line chart.
 * buildEntries takes the line color and the fill gradient from the report according to dashed,
 * labels the set with series 0's label and styles it by series 0's type. It always returns a
 * one-element list.
 */
package app.chart3

import android.content.Context
import app.chart.createTimeSeriesGradient
import app.chart.getSeriesEntries
import app.chart.getTimeSeriesLineColor
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesType
import com.zennetec.sdk.rest.models.clp.chart.time.TimeSeriesReportModel
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * Builds the single time-series entry used by the non-categorized chart.
 *
 * @property context The Android context for resources and styling.
 * @property dashed Selects the line color and fill gradient variant.
 */
class SingleSeriesDataFactory(
    private val context: Context,
    private val dashed: Boolean
) : TimeSeriesChartDataSource {

    override fun buildEntries(
        report: TimeSeriesReportModel,
        width: Float,
        defaultColor: Int,
        mode: Int
    ): List<ILineDataSet> {
        val seriesEntries = report.getSeriesEntries()

        val datasetColor =
            report.getTimeSeriesLineColor(context, dashed)

        val lineDataSet = LineDataSet(seriesEntries, report.getDataSeriesLabel(0))
        // applyLineStyle turns filling on, so this gradient is drawn under the line.
        lineDataSet.setFillDrawable(
            report.createTimeSeriesGradient(context, dashed)
        )
        lineDataSet.applyLineStyle(datasetColor, report.getDataSeriesType(0), width, mode)

        return listOf(lineDataSet)
    }


    /**
     * Styles a [LineDataSet] based on its [DataSeriesType].
     */
    private fun LineDataSet.applyLineStyle(
        dataSetColor: Int,
        seriesType: DataSeriesType?,
        width: Float,
        mode: Int
    ) {
        // mode is used as the highlight color. Spline becomes horizontal bezier, StepLine becomes
        // stepped, and any other type, including null, keeps the default linear mode.
        this.setHighLightColor(mode)
        this.setDrawHorizontalHighlightIndicator(false)
        this.setColor(dataSetColor)
        this.setLineWidth(width)
        this.setDrawValues(false)
        this.setDrawCircles(false)
        this.setDrawFilled(true)

        when (seriesType) {
            DataSeriesType.Spline -> this.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER)
            DataSeriesType.StepLine -> this.setMode(LineDataSet.Mode.STEPPED)
            else -> {}
        }
    }

}
