/*
 * Holds three process-wide executors created once in the static initializer: an unbounded cached
 * pool for concurrent work, a single-thread executor that runs tasks one at a time in submission
 * order, and a MainThreadExecutor.
 */
package com.zennetec.mobilesky.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Global executor pools for the whole application.
 */
public class AppExecutors {

    private static final Executor cachedExecutor;
    private static final Executor singleThreadExecutor;
    private static final Executor mainExecutor;

    static {
        cachedExecutor = Executors.newCachedThreadPool();
        singleThreadExecutor = Executors.newSingleThreadExecutor();
        mainExecutor = new MainThreadExecutor();
    }

    public static Executor getCachedExecutor() {
        return cachedExecutor;
    }

    public static Executor getSingleThreadExecutor() {
        return singleThreadExecutor;
    }

    public static Executor getMainExecutor() {
        return mainExecutor;
    }
}
