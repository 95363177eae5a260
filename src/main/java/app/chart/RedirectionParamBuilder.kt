package app.chart

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.DataSeriesEntry

/**
 * Builds the parameter a chart's header redirection passes to its destination document: the
 * selected data point's x value for the destination's first param field.
 */
object RedirectionParamBuilder {

    /**
     * The field of the destination document that receives the value; null when it has none.
     */
    @JvmStatic
    fun extractParamField(paramFields: List<ParamFieldModel>?): ParamFieldModel? =
        paramFields?.firstOrNull()

    /**
     * Null when no data point is selected or the selected point has no x value.
     */
    @JvmStatic
    fun buildStringParamValue(
        paramField: ParamFieldModel,
        report: ChartReportModel?,
        dataSeries: DataSeriesEntry?
    ): StringParamValue? {
        if (report == null) return null
        val value = dataSeries?.xValue ?: return null
        return StringParamValue(paramField, value)
    }
}
