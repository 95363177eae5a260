package collections

/**
 * A read-only collection.
 */
interface ReadOnlyCollection<out E> : Collection<E>
