package com.zennetec.analytics.internal.utils;

import java.util.concurrent.TimeoutException;

/**
 * A condition that a thread can wait on.
 */
public interface Waiter<T1, T2> {
    /**
     * Delivers an input and its results.
     * see {@link Waiter#isReady()}
     *
     * @param inTime  the in time
     * @param input   the input
     * @param results the results
     */
    void deliver(final long inTime,
                 final T1 input,
                 final T2 results);

    /**
     * Await.
     *
     * @throws InterruptedException the interrupted exception
     * @throws TimeoutException the timeout exception
     */
    void await() throws InterruptedException, TimeoutException;

    /**
     * Release the Waiter thread
     */
    void release();

    /** Sets the wait interval.
     * @param interval the interval
     */
    void waitFor(final long interval);

    /**
     * Is ready to finish the Waiter thread or not.
     * @return the boolean
     */
    boolean isReady();
}
