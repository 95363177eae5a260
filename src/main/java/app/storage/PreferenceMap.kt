/*
 * Turns preference entries into a key-to-value map; for a repeated key, the last entry wins.
 */
package app.storage

fun <E> List<PreferenceEntity<out E>>.toMap() : Map<String, E> {
    val map = mutableMapOf<String, E>()
    forEach {
        map[it.key] = it.value
    }
    return map
}
