/*
 * Holds a pagination element and an optional group id as a value key, equal only when both parts
 * are equal.
 */
package app.data2

import com.google.gson.JsonElement

class ReferencePagingKey constructor(val element: JsonElement?, val groupId: String? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReferencePagingKey) return false

        if (element != other.element) return false
        if (groupId != other.groupId) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for null, so a key with a null element or group id
        // still hashes without throwing.
        var result = element.hashCode()
        result = 31 * result + groupId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReferencePagingKey(paginationContext=$element, groupId=$groupId)"
    }
}
