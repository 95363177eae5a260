/*
 * Holds metadata in a two-level map from element type to element id to JSON. load fills the map,
 * and the getters read it back as JSON strings.
 */
package metadata

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class MetadataRepository(private val gson: Gson) {
    private val elements = HashMap<String, HashMap<String, JsonElement>>()

    fun clear() {
        elements.clear()
    }

    fun getAllElementsJson(elementType: String): String? {
        return gson.toJson(elements[elementType], Map::class.java)
    }

    fun getElementJson(elementType: String, id: String): String? {
        // Returns null when either the type or the id is missing.
        return elements[elementType]?.get(id)?.toString()
    }

    /**
     * A root that is not an object is ignored, while an inner value that is not an object throws
     * ClassCastException. Repeated loads merge into the map, and later ids overwrite earlier ones.
     */
    fun load(jsonElement: JsonElement?) {
        val allMetadata = jsonElement as? JsonObject ?: return
        allMetadata.keySet().forEach { key ->
            val jsonObject = allMetadata.get(key) as JsonObject
            jsonObject.keySet().forEach { valueKey ->
                val result = jsonObject.get(valueKey) as JsonElement
                val mapping = elements.getOrPut(key) { HashMap() }
                mapping[valueKey] = result
            }
        }
    }
}
