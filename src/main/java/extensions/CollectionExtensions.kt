package extensions

import java.util.Collections

/**
 * A copy of the list that cannot be changed, so later changes to this list do not show in it.
 */
fun <T> List<T>.toImmutableList(): List<T> = Collections.unmodifiableList(ArrayList(this))
