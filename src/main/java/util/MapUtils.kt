package util

/**
 * Maps the decoration code starts from when no theme colours are given.
 */
object MapUtils {
    /** An empty map: decoration then uses the colours of the model alone. */
    fun <K, V> defaultMap(): Map<K, V> = emptyMap()
}
