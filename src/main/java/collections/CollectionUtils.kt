package collections

/**
 * Collection checks for Java callers.
 */
object CollectionUtils {

    /**
     * True when every element of [elements] is in [collection]; an empty [elements] is always
     * contained.
     */
    @JvmStatic
    fun containsAll(collection: Collection<*>, elements: Collection<*>): Boolean =
        collection.containsAll(elements)
}
