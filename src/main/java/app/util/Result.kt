/*
 * A result holding either a success value or a failure's throwable.
 */
package app.util

sealed class Result<out T> {
    class Success<out T> (val value: T) : Result<T>()
    class Failure<out T> (val throwable: Throwable) : Result<T>()
}
