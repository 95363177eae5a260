/*
 * Gson deserializer that sorts a JSON object's members into a ParameterDataValueMap: objects with
 * a Value member become ReferenceListSelection, arrays of such objects become lists of it, and
 * everything else goes through a plain string-to-any map.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import java.lang.reflect.Type

class ParameterDataValueMapDeserializer: JsonDeserializer<ParameterDataValueMap?> {
    override fun deserialize(element: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): ParameterDataValueMap? {
        if (element?.isJsonObject == true) {
            val value = ParameterDataValueMap()
            val obj = element.asJsonObject
            // Handle SingleSelect parameters (ReferenceListSelection)
            val singleSelectParameters = obj.entrySet().filter {
                // Any object carrying Value matches; DisplayValue is not required here.
                it.value.isJsonObject
                        && it.value.asJsonObject.has("Value")
            }
            // Matched entries are removed from the caller's element so later passes skip them;
            // filtering into a list first keeps removal out of the iteration.
            singleSelectParameters.forEach { entry ->
                obj.remove(entry.key)
                value[entry.key] = context.deserialize(entry.value, ReferenceListSelection::class.java)
            }
            // Handle MultiSelect parameters (List<ReferenceListSelection>)
            val multiSelectParameters = obj.entrySet().filter {
                // Only the first element is checked, so an empty array, or one starting with a
                // plain value, falls through to the generic map.
                it.value.isJsonArray
                        && it.value.asJsonArray.size() > 0
                        && it.value.asJsonArray[0].isJsonObject
                        && it.value.asJsonArray[0].asJsonObject.has("DisplayValue")
                        && it.value.asJsonArray[0].asJsonObject.has("Value")
            }
            multiSelectParameters.forEach { entry ->
                obj.remove(entry.key)
                value[entry.key] = context.deserialize(entry.value, object: TypeToken<List<ReferenceListSelection>>() {}.type)
            }
            // Remaining members use Gson's default Any handling, so {"C":5} stores 5 as a number
            // and nested objects as maps.
            value.putAll(context.deserialize(obj, TypeToken.getParameterized(Map::class.java, String::class.java, Any::class.java).type))
            return value
        }
        // Anything but a JSON object, including null, gives null.
        return null
    }
}
