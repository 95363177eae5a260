package app.storage

/**
 * A Long preference stored under key, with nameSpace returned as its name.
 */
class NamespacedLongValue(
    private val nameSpace: String,
    private val key: String,
    private val value: Long
) : PreferenceEntity<Long>() {
    override fun getKey() = key

    override fun getName() = nameSpace
    override fun getValue() = value
}
