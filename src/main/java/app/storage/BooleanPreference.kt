package app.storage

/**
 * Immutable preference entry; the namespace serves as its name.
 */
class BooleanPreference(
    private val nameSpace : String,
    private val key: String,
    private val value: Boolean
) : PreferenceEntity<Boolean>() {
    override fun getKey() = key
    override fun getName() = nameSpace
    override fun getValue() = value
}
