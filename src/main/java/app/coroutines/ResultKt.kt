/*
 * Extension helpers that wrap a value or a throwable in a Result.
 */
package app.coroutines

fun <T> T.success(): Result<T> = Result.success(this)
fun <T, R : Throwable> R.failure(): Result<T> = Result.failure(this)

fun Result.Companion.successUnit() = Result.success(Unit)
