package app.util

/**
 * Covariant in T, so Failure carries only a throwable and can stand for any value type.
 */
sealed class Result2<out T> {
    class Success<out T> (val value: T) : Result2<T>()
    class Failure<out T> (val throwable: Throwable) : Result2<T>()
}
