package mapstate

/**
 * Building state of the map: the building found ([Success]) or the one kept after a failed lookup
 * ([Failure]). Both carry the building, which may be null.
 */
sealed class Tap<out T> {
    data class Success<out T>(val value: T) : Tap<T>()

    data class Failure<out T>(val value: T) : Tap<T>()
}
