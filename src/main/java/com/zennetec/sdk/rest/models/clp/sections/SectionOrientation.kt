/*
 * Reads a section's orientation from JSON through the attached deserializer, which matches the
 * string to an enum name regardless of case. A null element, or any text other than vertical or
 * horizontal, falls back to HORIZONTAL. For example, "VERTICAL" gives VERTICAL and "diagonal"
 * gives HORIZONTAL.
 */
package com.zennetec.sdk.rest.models.clp.sections

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(SectionOrientation.SectionOrientationDeserializer::class)
enum class SectionOrientation {
    VERTICAL, HORIZONTAL;

    companion object {
        val DEFAULT = HORIZONTAL
    }

    class SectionOrientationDeserializer : JsonDeserializer<SectionOrientation> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SectionOrientation {
            val string = json?.asString?.lowercase(Locale.ROOT)
            return SectionOrientation.values().find { it.name.equals(string, ignoreCase = true) } ?: DEFAULT
        }
    }
}
