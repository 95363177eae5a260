/*
 * Long preference entry whose name is the namespace it was built with.
 */
package app.storage

class NamespacedLongValue(
    private val nameSpace: String,
    override val key: String,
    override val value: Long
) : PreferenceEntity<Long>() {

    override val name: String
        get() = nameSpace
}
