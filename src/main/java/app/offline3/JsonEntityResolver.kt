/*
 * Replaces entity references inside a Gson tree with entities fetched from an EntityStore, working
 * depth-first. resolveEntities walks arrays and objects and asks extractEntityId whether an object
 * is a reference. On a store hit it swaps in the fetched entity after resolving that too, so
 * fetched entities may hold references of their own. Arrays and objects are rewritten in place and
 * returned, and other elements pass through unchanged.
 */
package app.offline3

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.IOException

class JsonEntityResolver {

    interface EntityStore {
        @Throws(IOException::class)
        fun get(entityId: String): JsonElement?
    }

    private fun extractEntityId(jsonObject: JsonObject): String? {
        val entityIdElement = jsonObject["_EntityId_"] ?: return null
        // Only an object whose sole key is _EntityId_ counts as a reference, so
        // {"_EntityId_":"a","n":1} is treated as an ordinary object.
        if (jsonObject.keySet().size != 1) return null 

        return if (entityIdElement.isJsonPrimitive && entityIdElement.asJsonPrimitive.isString) {
            entityIdElement.asJsonPrimitive.asString
        } else null
    }

    @Throws(IOException::class)
    fun resolveEntities(parentElement: JsonElement, entityStore: EntityStore): JsonElement {

        if (parentElement.isJsonArray){
            val jsonArray = parentElement.asJsonArray
            for ((i, elem) in jsonArray.withIndex()) {
                jsonArray[i] = resolveEntities(elem, entityStore)
            }
            return jsonArray
        }

        else if (parentElement.isJsonObject) {
            val jsonObject = parentElement.asJsonObject

            val entityId = extractEntityId(jsonObject)
            if (entityId != null) {
                val resolvedEntity = entityStore.get(entityId)
                // On a store miss the reference object is kept as it is and falls through to the
                // member loop below.
                if (resolvedEntity != null) {

                    val recurseResolvedEntity = resolveEntities(resolvedEntity, entityStore)
                    return recurseResolvedEntity


                }
            }

            for ((key, value) in jsonObject.entrySet()) {
                val resolvedValue = resolveEntities(value, entityStore)
                jsonObject.add(key, resolvedValue)
            }
            return jsonObject

           }else {
             return parentElement
        }
    }
}
