/*
 * Like Runnable, except run may throw any checked Exception.
 */
package com.zennetec.analytics;

public interface ThrowingRunnable
{
    void run() throws Exception;
}
