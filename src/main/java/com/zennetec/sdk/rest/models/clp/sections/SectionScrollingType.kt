/*
 * Reads a section's scrolling behaviour from JSON through the attached deserializer, which matches
 * the string to an enum name regardless of case. A null or unknown value falls back to FREE.
 */
package com.zennetec.sdk.rest.models.clp.sections

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(SectionScrollingType.SectionScrollingTypeDeserializer::class)
enum class SectionScrollingType {
    SNAP_TO_START, FREE;

    companion object {
        val DEFAULT = FREE
    }

    class SectionScrollingTypeDeserializer : JsonDeserializer<SectionScrollingType> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SectionScrollingType {
            val string = json?.asString?.lowercase(Locale.ROOT)
            // The match needs the underscores: "Snap_To_Start" maps to SNAP_TO_START, but
            // "snapToStart" matches no name and becomes FREE.
            return SectionScrollingType.values().find { it.name.equals(string, ignoreCase = true) } ?: DEFAULT
        }
    }
}
