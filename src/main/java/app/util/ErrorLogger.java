package app.util;

/**
 * Interface for logging to error-logging services
 *
 */

public interface ErrorLogger {
    /**
     * Log a string
     */
    void log(String data);

    /**
     * Log an error and a message
     */
    void logError(Throwable error, String message);
}
