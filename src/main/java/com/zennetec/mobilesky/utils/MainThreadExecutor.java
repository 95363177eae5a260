package com.zennetec.mobilesky.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * This class is responsible to execute tasks in main thread.
 */
public class MainThreadExecutor implements Executor {
    /**
     * Bound to the main looper at construction, so the executor can be created on any thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        // Always posts, even when called on the main thread, so the command runs later and never
        // inline.
        handler.post(command);
    }
}
