package app.utils

import timber.log.Timber

/**
 * Helpers for Rx subscriptions.
 */
object RxUtils {
    /**
     * An error consumer for subscribe: logs the error and goes on.
     */
    @JvmStatic
    fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }
}
