/*
 * Gives section display modes a lenient Gson reading: the JSON string is matched to an enum name
 * regardless of case. A null or unknown value becomes ICON, so "Image" yields IMAGE and
 * "thumbnail" yields ICON.
 */
package com.zennetec.sdk.rest.models.clp.sections

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type
import java.util.Locale

@JsonAdapter(DisplayType.SectionDisplayTypeDeserializer::class)
enum class DisplayType {
    ICON, IMAGE, BASIC;

    companion object {
        val DEFAULT = ICON
    }

    class SectionDisplayTypeDeserializer : JsonDeserializer<DisplayType> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DisplayType {
            val string = json?.asString?.lowercase(Locale.ROOT)
            return DisplayType.values().find { it.name.equals(string, ignoreCase = true) } ?: DEFAULT
        }
    }
}
