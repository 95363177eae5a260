package app.util

import app.logging.CrashLogger
import timber.log.Timber

/**
 * Implementation of the ErrorLogger interface that forwards logs and errors to the [CrashLogger].
 */
class CrashReportingLogger(private val crashLogger: CrashLogger) : ErrorLogger {
    private val instanceNameKey = "instanceName"
    private val sessionContextKey = "sessionContext"
    private val releaseKey = "release"
    private val isOfflineKey = "isOffline"

    private fun logIllegalState(e: IllegalStateException) {
        Timber.e(e)
    }

    /**
     * Catches both exception types, so a rejected key or value never reaches the caller.
     */
    private fun setKeySafely(key: String, value: String) {
        try {
            crashLogger.setCustomKey(key, value)
        } catch (e: IllegalStateException) {
            logIllegalState(e)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        }
    }

    /**
     * Only IllegalStateException is caught, so any other exception from crashLogger propagates.
     */
    override fun log(message: String) {
        try {
            crashLogger.log(message)
        } catch (e: IllegalStateException) {
            logIllegalState(e)
        }
    }

    /**
     * Only the throwable is recorded. message is not passed on.
     */
    override fun logError(throwable: Throwable, message: String) {
        try {
            crashLogger.recordException(throwable)
        } catch (e: IllegalStateException) {
            logIllegalState(e)
        }
    }

    /**
     * Sets the instance name as the user id and as a custom key.
     */
    fun setInstanceName(instanceName: String) {
        // If setUserIdentifier throws, the custom key is skipped, because both calls share this try.
        try {
            crashLogger.setUserIdentifier(instanceName)
            setKeySafely(instanceNameKey, instanceName)
        } catch (e: IllegalStateException) {
            logIllegalState(e)
        }
    }

    /**
     * Sets a session token as a custom key
     */
    fun setSessionToken(token: String) {
        setKeySafely(sessionContextKey, token)
    }

    /**
     * Sets the release name as a custom key
     */
    fun setReleaseName(releaseName: String) {
        setKeySafely(releaseKey, releaseName)
    }

    /**
     * Sets whether the application is running offline as a custom key
     */
    fun setOffline(isOffline: Boolean) {
        // Stored as the string "true" or "false".
        setKeySafely(isOfflineKey, isOffline.toString())
    }
}
