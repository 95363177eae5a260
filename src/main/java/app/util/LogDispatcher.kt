/*
 * Fans each message or error out to every logger last passed to setLoggers; until then the list is
 * empty and nothing is logged.
 */
package app.util

object LogDispatcher {
    private var loggers = listOf<ErrorLogger>()

    @JvmStatic
    fun setLoggers(loggers: List<ErrorLogger>) {
        this.loggers = loggers
    }

    @JvmStatic
    fun log(message: String) {
        loggers.forEach {
            it.log(message)
        }
    }

    @JvmStatic
    fun logError(throwable: Throwable, message: String) {
        loggers.forEach {
            it.logError(throwable, message)
        }
    }
}
