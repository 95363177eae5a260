/*
 * Gson deserializer that turns either an object with value and displayValue members or a bare
 * primitive into an AxisValue.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.zennetec.sdk.rest.models.clp.chart.line.AxisValue
import java.lang.reflect.Type

class AxisValueDeserializer : JsonDeserializer<AxisValue> {
    companion object

    @Throws(JsonParseException::class)
    override fun deserialize(
            json: JsonElement, typeOfT: Type,
            context: JsonDeserializationContext
    ): AxisValue {
        val axisValue = AxisValue()

        // The object form keeps the two members apart, and both are read as strings.
        if (json.isJsonObject) {
            axisValue.value = json.asJsonObject.get("value").asString
            axisValue.displayValue = json.asJsonObject.get("displayValue").asString
        } else {
            // The bare form, e.g. "Q1", gives value "Q1" and displayValue "Q1".
            axisValue.value = json.asString
            axisValue.displayValue = json.asString
        }

        return axisValue
    }
}
