/*
 * Throwable subtype, so it can go into Result.failure. Unspecified is one shared instance with no
 * message.
 */
package app.callbacks

sealed class Failure : Throwable() {
    object Unspecified : Failure()
}
