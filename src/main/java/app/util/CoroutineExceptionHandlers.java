/*
 * Holds one shared CoroutineExceptionHandler, built once while the class initialises, that logs
 * through Timber every exception passed to it.
 */
package app.util;


import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import timber.log.Timber;
public final class CoroutineExceptionHandlers {
    private static final CoroutineExceptionHandler handler;

    public static final CoroutineExceptionHandler getCoroutineExceptionHandler() {
        return handler;
    }

    static {
        // The handler registers under CoroutineExceptionHandler.Key, so in a coroutine context it
        // fills the single exception-handler slot.
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        // logs any exception left uncaught by a coroutine
        final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
            public LoggingExceptionHandler(CoroutineExceptionHandler.Key key) {
                super(key);
            }

            @Override
            public void handleException(CoroutineContext context, Throwable exception) {
                // The exception is only logged at error level; it is not rethrown here.
                Timber.e(exception);
            }
        }
        handler = new LoggingExceptionHandler(key);
    }
}
