/*
 * Failures for auth token lookups, thrown as Throwable inside Result.
 */
package app.repository

sealed class AuthTokenError : Throwable() {
    object MissingDeviceToken : AuthTokenError()
}
