package app.logging2;

/**
 * The Logger interface defines the contract for logging messages at various severity levels.
 */
public interface Logger {

    /**
     * Logs a message at the verbose level.
     *
     * @param tag     The tag to be used for the log message.
     * @param message The message to be logged.
     */
    void verbose(String tag, String message);

    /**
     * Logs a message at the debug level.
     *
     * @param tag     The tag to be used for the log message.
     * @param message The message to be logged.
     */
    void debug(String tag, String message);

    /**
     * Logs a message at the info level.
     *
     * @param tag     The tag to be used for the log message.
     * @param message The message to be logged.
     */
    void info(String tag, String message);

    /**
     * Logs a message at the warning level.
     *
     * @param tag     The tag to be used for the log message.
     * @param message The message to be logged.
     */
    void warning(String tag, String message);

    /**
     * Logs a message at the error level with an associated Throwable.
     *
     * @param tag     The tag to be used for the log message.
     * @param message The message to be logged.
     * @param t       The Throwable associated with the error.
     */
    void error(String tag, String message, Throwable t);

    /**
     * Logs a message at the critical level with an associated Throwable.
     *
     * @param tag     The tag to be used for the log message.
     * @param message The message to be logged.
     * @param t       The Throwable associated with the critical error.
     */
    void critical(String tag, String message, Throwable t);

    /**
     * Logs a message at the fatal level with an associated Throwable.
     *
     * @param tag     The tag to be used for the log message.
     * @param message The message to be logged.
     * @param t       The Throwable associated with the fatal error.
     */
    void fatal(String tag, String message, Throwable t);

    /**
     * Logs a message at the wtf (What a Terrible Failure) level with an associated Throwable.
     *
     * @param tag     The tag to be used for the log message.
     * @param message The message to be logged.
     * @param t       The Throwable associated with the wtf error.
     */
    void wtf(String tag, String message, Throwable t);

    /**
     * Logs a message at the generic log level.
     *
     * @param tag     The tag to be used for the log message.
     * @param message The message to be logged.
     */
    void log(String tag, String message);

    /**
     * Logs a message at the exception level with an associated Throwable.
     *
     * @param tag     The tag to be used for the log message.
     * @param message The message to be logged.
     * @param t       The Throwable associated with the exception.
     */
    void exception(String tag, String message, Throwable t);
}
