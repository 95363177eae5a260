/*
 * Gson deserializer that reads an ItemSorting with a fresh Gson, ignoring the passed context.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting
import java.lang.reflect.Type

class ItemSortingModelDeserializer() : JsonDeserializer<ItemSorting> {
    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): ItemSorting {
        // Adapters registered on the caller's Gson are therefore not applied to ItemSorting or its
        // fields.
        val item = Gson().fromJson(element, ItemSorting::class.java)
        return item
    }
}
