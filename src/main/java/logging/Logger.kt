/*
 * Every method passes its arguments straight to Timber at one of four levels: debug (log, d,
 * debug, logMessage), info (i, info, logInfo), warn (warn, warning) and error (all the rest). The
 * names are aliases, so any of them gives the same result for its level.
 */
package logging

import timber.log.Timber

/**
 * The app's log calls, handed to Timber. A message is formatted with its arguments only when
 * arguments are given.
 */
object Logger {

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun debug(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun logMessage(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun i(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun logInfo(message: String?, vararg args: Any?) = Timber.i(message, *args)

    @JvmStatic
    fun warn(message: String?, vararg args: Any?) = Timber.w(message, *args)

    @JvmStatic
    fun warning(message: String?, vararg args: Any?) = Timber.w(message, *args)

    /**
     * Throwable-only forms log the stack trace with no message; e, error, logError, logThrowable
     * and logException all do this.
     */
    @JvmStatic
    fun e(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun error(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun error(throwable: Throwable?) = Timber.e(throwable)

    /**
     * With both, Timber logs the formatted message followed by the throwable's stack trace.
     */
    @JvmStatic
    fun error(throwable: Throwable?, message: String?, vararg args: Any?) = Timber.e(throwable, message, *args)

    @JvmStatic
    fun logError(message: String?, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun logError(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun logError(throwable: Throwable?, message: String?, vararg args: Any?) = Timber.e(throwable, message, *args)

    @JvmStatic
    fun errorWithThrowable(throwable: Throwable?, message: String?, vararg args: Any?) =
        Timber.e(throwable, message, *args)

    @JvmStatic
    fun logThrowable(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun logException(throwable: Throwable?) = Timber.e(throwable)
}
