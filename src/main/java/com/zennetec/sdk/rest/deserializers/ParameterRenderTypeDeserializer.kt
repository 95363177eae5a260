/*
 * Gson adapter that reads a RenderType from a JSON string through RenderType.parse and writes it
 * back as its lowercaseStringValue.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import java.lang.reflect.Type

class ParameterRenderTypeDeserializer : JsonDeserializer<RenderType?>, JsonSerializer<RenderType?> {
    override fun deserialize(element: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): RenderType? {
        // Nulls, objects, arrays and non-string primitives such as 3 or true give null rather than
        // an error.
        if (element?.isJsonPrimitive != true) return null
        val primitive = element.asJsonPrimitive
        if (!primitive.isString) return null
        return RenderType.parse(primitive.asString)
    }

    override fun serialize(type: RenderType?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        // A null type, or a null lowercaseStringValue, writes null.
        val string = type?.lowercaseStringValue
        return string?.let { JsonPrimitive(it) }
    }
}
