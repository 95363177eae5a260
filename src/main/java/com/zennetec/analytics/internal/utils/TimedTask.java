/*
 * Contract for a delayed action that can be scheduled, cancelled, queried, awaited and capped.
 */
package com.zennetec.analytics.internal.utils;

import java.util.concurrent.TimeoutException;

public interface TimedTask {
    void postDelayed(long delay);
    void cancel();
    boolean isPending();
    void await() throws InterruptedException, TimeoutException;
    void setDelay(long delay);
}
