package errors;

import timber.log.Timber;

/**
 * The error handler handed to subscribe calls whose failures need nothing but a log entry.
 */
public final class ErrorConsumer {

    private ErrorConsumer() {
    }

    public static void accept(Throwable throwable) {
        Timber.e(throwable);
    }
}
