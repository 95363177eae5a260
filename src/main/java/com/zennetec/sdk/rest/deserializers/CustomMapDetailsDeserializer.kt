/*
 * Gson adapter that reads a CustomMapDetails object key by key, with each value's type taken from
 * CustomMapDetails.customMapDetailsTypes, and writes it back as its plain backing map.
 */
package com.zennetec.sdk.rest.deserializers

import app.util.LogDispatcher
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapDetails
import java.lang.reflect.Type

/**
 * Manual parser for [CustomMapDetails] value to better handle deserialization
 * exceptions. Any key with a value that does not match its known type will
 * be skipped to prevent GSON parse exceptions
 *
 */
class CustomMapDetailsDeserializer: JsonDeserializer<CustomMapDetails>, JsonSerializer<CustomMapDetails?> {
    /**
     * A null or non-object element gives null, not an empty CustomMapDetails.
     */
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext): CustomMapDetails? {
        if (element == null || !element.isJsonObject) return null
        val attributes: MutableMap<String, Any?> = hashMapOf()
        val obj = element.asJsonObject
        obj.keySet()?.forEach { key ->
            val keyLower = key.lowercase()
            val jsonElement = obj[key]
            // Types are looked up by the lowercased key, but values are stored under the key as
            // written: "Zoom" uses the type for "zoom" and lands under "Zoom". Keys with no entry
            // are read as String.
            val valueType = CustomMapDetails.customMapDetailsTypes[keyLower] ?: String::class.java
            try {
                val deserializedValue: Any? = context.deserialize(jsonElement, valueType)
                // Values that deserialize to null are left out rather than stored as null entries.
                if (deserializedValue != null) {
                    attributes[key] = deserializedValue
                }
            } catch (parseException: JsonParseException) {
                LogDispatcher.logError(parseException, "CustomMapDetails key $key is not type $valueType; skipping")
            }
        }
        return CustomMapDetails(attributes)
    }

    /**
     * A null details object serializes to null; otherwise the backing map goes through the context
     * as an ordinary map.
     */
    override fun serialize(details: CustomMapDetails?, type: Type?, context: JsonSerializationContext): JsonElement? {
        return if (details == null) {
            null
        } else {
            val asMap: MutableMap<String, Any?> = details.backingMap
            context.serialize(asMap)
        }
    }
}
