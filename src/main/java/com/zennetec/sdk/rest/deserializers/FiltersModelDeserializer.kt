/*
 * Gson deserializer that reads a FiltersModel twice: first generically to learn its display type,
 * then, for a known type, as the class that display type names.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.filters.DisplayType
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel
import java.lang.reflect.Type

class FiltersModelDeserializer : JsonDeserializer<FiltersModel> {
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): FiltersModel {
        // A fresh Gson carries no registered adapters, so this first read does not come back into
        // this deserializer.
        var filterModel = Gson().fromJson(element, FiltersModel::class.java)
        if (filterModel.displayType == null) {
            filterModel.displayType = DisplayType.UNKNOWN
        }
        // Null and unknown display types keep the generic model, and so does a null context or a
        // null specific result.
        if (filterModel.displayType == DisplayType.UNKNOWN) {
            return filterModel
        }
        val specific: FiltersModel? = context?.deserialize(element, filterModel.displayType.classOf)
        if (specific != null) {
            filterModel = specific
        }
        return filterModel
    }
}
