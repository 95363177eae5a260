package jw

import timber.log.Timber

/**
 * The log calls of the chat integration, handed to Timber.
 */
object Logger {

    @JvmStatic
    fun verbose(message: String) = Timber.v(message)

    @JvmStatic
    fun debug(message: String) = Timber.d(message)

    @JvmStatic
    fun info(message: String) = Timber.i(message)

    @JvmStatic
    fun warn(message: String) = Timber.w(message)

    @JvmStatic
    fun error(message: String) = Timber.e(message)

    @JvmStatic
    fun fatal(message: String) = Timber.wtf(message)

    @JvmStatic
    fun logThrowable(throwable: Throwable) = Timber.e(throwable)
}

private const val DEFAULT_TAG = "NowChat"

/**
 * Puts the chat's tag in front of a log message, so its lines can be told from the app's.
 */
fun prependDefaultTag(message: String): String = "[$DEFAULT_TAG] $message"
