/*
 * Implements CrashLogger by discarding every key, exception, message and identifier passed to it.
 */
package app.logging

class NoOpCrashLogger : CrashLogger {
    override fun setCustomKey(key: String, value: String) {}
    override fun recordException(throwable: Throwable) {}
    override fun log(message: String) {}
    override fun setUserIdentifier(identifier: String) {}
}
