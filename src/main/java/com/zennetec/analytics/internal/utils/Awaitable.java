/*
 * Contract for a result that setResult fills under an id, isReady polls, reset clears and await
 * blocks on.
 */
package com.zennetec.analytics.internal.utils;

import java.util.concurrent.TimeoutException;

public interface Awaitable<T> {

    void awaitMillis(final long millis);
    void setResult(final long id, final T result);
    void reset();
    boolean isReady();
    void await() throws InterruptedException, TimeoutException;
}
