/*
 * Callers report events as three strings, warnings as a list, and errors as both a rendered stack
 * trace and the exception itself.
 */
package app.rest.tracking;

import java.util.List;

/**
 * Receives analytics events, warnings, errors and responses.
 */
public interface AnalyticsLogger {
    void logEvent(String category, String action, String label );

    void flush();

    void logWarnings(List<String> warnings);

    void logError(String stackTrace, String className, String message, Exception e);

    void logResponse(int i, String s);
}
