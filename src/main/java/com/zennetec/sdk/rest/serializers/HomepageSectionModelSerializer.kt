/*
 * Gson serializer for section models: a section whose type is UNKNOWN yields null instead of JSON,
 * and every other section is serialized as its concrete runtime class.
 */
package com.zennetec.sdk.rest.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionType
import java.lang.reflect.Type

internal class HomepageSectionModelSerializer : JsonSerializer<AlpSectionModel> {

    override fun serialize(
        src: AlpSectionModel, typeOfSrc: Type, context: JsonSerializationContext,
    ): JsonElement? {
        // Passing src::class.java instead of typeOfSrc makes Gson pick the adapter for the
        // concrete subclass.
        return if (src.type == AlpSectionType.UNKNOWN) null
        else context.serialize(src, src::class.java)
    }
}
