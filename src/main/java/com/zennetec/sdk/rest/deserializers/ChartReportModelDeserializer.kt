/*
 * Gson deserializer that picks a concrete ChartReportModel class from the report type of the outer
 * element and reads only its payload member as that class. Single-score reports take their class
 * from a score type found in the payload. Bar, pie and time-series reports take it from the report
 * type itself. Any other type yields null.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.ReportType
import com.zennetec.sdk.rest.models.clp.chart.ScoreType
import com.zennetec.sdk.rest.models.clp.chart.score.BaseScoreReportModel
import java.lang.reflect.Type

class ChartReportModelDeserializer : JsonDeserializer<ChartReportModel> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChartReportModel? {
        // The type is read from the whole element, while the model is built from the payload
        // alone.
        val type = ChartReportModel.CREATOR.getType(json)

        val payload = json.asJsonObject.get("payload")

        val element: ChartReportModel? = when (type) {
            ReportType.SingleScore -> {
                val scoreType: ScoreType? = BaseScoreReportModel.getType(payload)
                scoreType?.let {
                    context.deserialize<ChartReportModel>(
                        payload,
                        it.classOfSingleScoreReportModel
                    )
                }
            }
            ReportType.Bar, ReportType.Pie, ReportType.TimeSeries -> type.let {
                context.deserialize<ChartReportModel>(
                    payload,
                    it.classOfChartReportModel
                )
            }
            else -> null
        }

        return element
    }
}
