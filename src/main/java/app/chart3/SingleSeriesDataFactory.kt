package app.chart3

import android.content.Context
import app.chart.ChartExtensions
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
        // The single series always uses index 0 for its label and type.
        val seriesEntries = ChartExtensions.getSeriesEntries(report)

        val datasetColor =
            ChartExtensions.getTimeSeriesLineColor(report, context, dashed)

        val lineDataSet = LineDataSet(seriesEntries, report.getDataSeriesLabel(0))
        lineDataSet.W0(
            ChartExtensions.createTimeSeriesGradient(report, context, dashed)
        )
        lineDataSet.applyLineStyle(datasetColor, report.getDataSeriesType(0), width, mode)

        // Always a one-element list, so callers taking first() get this data set.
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
        this.T0(mode)
        this.U0(false)
        this.G0(dataSetColor)
        this.X0(width)
        this.J0(false)
        this.Z0(false)
        // V0 is passed true here, unlike the multi-series factory, which passes false.
        this.V0(true)

        // Types other than Spline and StepLine, including null, leave a1 uncalled.
        when (seriesType) {
            DataSeriesType.Spline -> this.a1(LineDataSet.a.HORIZONTAL_BEZIER)
            DataSeriesType.StepLine -> this.a1(LineDataSet.a.STEPPED)
            else -> {}
        }
    }

}
