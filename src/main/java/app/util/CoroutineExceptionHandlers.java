package app.util;

public final class CoroutineExceptionHandlers {
    /**
     * One handler is built once at class load, and every caller gets that same instance.
     */
    private static final sp.j0_2 handler;

    public static final sp.j0_2 getCoroutineExceptionHandler() {
        return handler;
    }

    static {
        sp.j0_2.a key = sp.j0_2.m1;
        // logs any exception left uncaught by a coroutine
        final class LoggingExceptionHandler extends cp.a implements sp.j0_2 {
            public LoggingExceptionHandler(sp.j0_2.a key) {
                super(key);
            }

            @Override
            public void handleException(cp.g_2 context, Throwable exception) {
                jw.a.e(exception);
            }
        }
        handler = new LoggingExceptionHandler(key);
    }
}
