/*
 * Boolean preference entry whose name is the namespace it was given.
 */
package app.storage

class BooleanPreference(
    private val nameSpace : String,
    override val key: String,
    override val value: Boolean
) : PreferenceEntity<Boolean>() {
    override val name: String
        get() = nameSpace
}
