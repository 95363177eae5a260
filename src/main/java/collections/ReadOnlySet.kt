/*
 * Declares a covariant set type that also counts as a ReadOnlyCollection.
 */
package collections

interface ReadOnlySet<out E> : Set<E>, ReadOnlyCollection<E>
