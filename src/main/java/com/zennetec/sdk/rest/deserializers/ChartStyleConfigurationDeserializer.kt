/*
 * Gson deserializer that reads the chart_type member as a ScoreType and uses the class that score
 * type names to read the whole element as the matching ChartStyleConfiguration.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.zennetec.sdk.rest.models.clp.chart.ChartStyleConfiguration
import com.zennetec.sdk.rest.models.clp.chart.ScoreType
import java.lang.reflect.Type

class ChartStyleConfigurationDeserializer : JsonDeserializer<ChartStyleConfiguration?> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChartStyleConfiguration? {
        val chartTypeJsonElement = json.asJsonObject.get("chart_type")
        val chartType: ScoreType? = context.deserialize(chartTypeJsonElement, ScoreType::class.java)

        // Without a ScoreType there is no class to choose, so null is returned.
        if (chartType == null) {
            return null
        }

        val clazz = chartType.classOfChartStyleConfiguration
        // The base class is read by a fresh Gson, as the context would enter this deserializer again.
        if (clazz == ChartStyleConfiguration::class.java) return Gson().fromJson(json, clazz)
        // The full element, chart_type included, is passed on, so the chosen class sees every
        // member.
        return context.deserialize(json, clazz)
    }
}
