package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import logging.Logger
import java.lang.reflect.Type
import java.util.Locale

/**
 * Manual parser for [Attributes] value to better handle deserialization
 * exceptions. Any key with a value that does not match its known type will
 * be skipped to prevent GSON parse exceptions
 *
 */
class AttributesDeserializer: JsonDeserializer<Attributes>, JsonSerializer<Attributes?> {
    /**
     * Returns null when element is null or not a JSON object.
     */
    override fun deserialize(element: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Attributes? {
        if (element == null || !element.isJsonObject) return null
        val obj = element.asJsonObject
        val attributes: MutableMap<String, Any?> = hashMapOf()
        obj.keySet().forEach { key ->
            val keyLower = key.lowercase(Locale.ROOT)
            val jsonElement = obj[key]
            // Keys with no known type are read as String.
            val valueType = Attributes.attributeTypes[keyLower] ?: String::class.java
            try {
                val deserializedValue: Any? = context.deserialize(jsonElement, valueType)
                // A value that deserializes to null, such as JSON null, leaves the key out rather
                // than storing null.
                if (deserializedValue != null) {
                    attributes[key] = deserializedValue
                }
            } catch (parseException: JsonParseException) {
                Logger.debug("Attributes key $key is not type $valueType; skipping")
            }
        }
        return Attributes(attributes)
    }

    override fun serialize(attributes: Attributes?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        return if (attributes == null) {
            null
        } else {
            // Writes the backing map as a plain JSON object, so keys come back out in the case
            // they came in.
            val asMap: MutableMap<String, Any?> = attributes.backingMap
            context.serialize(asMap)
        }
    }

}
