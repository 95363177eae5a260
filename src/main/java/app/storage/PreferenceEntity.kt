/*
 * Base type for a namespaced preference row. Equality and hash use only the runtime class, name
 * and key, so rows differing only in value compare equal.
 */
package app.storage

abstract class PreferenceEntity<out E> {
    abstract val name: String
    abstract val key: String
    abstract val value: E

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PreferenceEntity<*>

        if (name != other.name) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }
}
