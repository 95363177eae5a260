package app.logging

/**
 * Where crash reports, their custom keys and breadcrumb logs go.
 */
interface CrashLogger {
    fun setUserIdentifier(identifier: String)
    fun recordException(throwable: Throwable)
    fun setCustomKey(key: String, value: String)
    fun log(message: String)
}
