package app.util

import javax.inject.Inject
import timber.log.Timber

/**
 * Hands the log dispatcher's messages and errors to Timber; debug builds add it to the loggers.
 */
class TimberUtils @Inject constructor() : ErrorLogger {

    override fun log(data: String) {
        Timber.d(data)
    }

    override fun logError(error: Throwable, message: String) {
        Timber.e(error, message)
    }
}
