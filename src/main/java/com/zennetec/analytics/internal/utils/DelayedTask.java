/*
 * Schedules one action on an Android Handler. Each postDelayed call replaces the earlier posting,
 * and the time of the first posting in a run is kept in startTime. When setDelay has been called,
 * that start time caps the total wait, so reposting cannot push the action past the set delay.
 * Running the callback or calling cancel clears startTime and scheduled; off the main looper the
 * callback itself does this after the action runs.
 */
package com.zennetec.analytics.internal.utils;

import android.os.Handler;

import java.util.concurrent.TimeoutException;

final class DelayedTask {
    private Handler handler;
    private final Runnable callback;
    protected Runnable action;
    boolean scheduled;
    long startTime;
    private Long delay = null;

    public DelayedTask(Runnable action, Handler handler) {
        this.action = action;
        this.handler = handler;
        if (ThreadUtils.isMainLooper(handler)) {
            callback = new ResetTask(this);
        } else {
            callback = () -> runAction();
        }
    }

    private void runAction() {
        action.run();
        this.startTime = 0;
        this.scheduled = false;
    }

    public void postDelayed(long timeout) {
        if (this.startTime == 0) {
            this.startTime = System.currentTimeMillis();
        }

        ThreadUtils.removeCallbacks(handler, callback);
        if (delay != null) {
            long currentTimeout = System.currentTimeMillis() - this.startTime;
            // For example, with delay 500, a start 400 ms ago and a timeout of 300, the wait
            // becomes min(100, 300), which is 100 ms.
            timeout = Math.min(delay - currentTimeout, timeout);
        }
        scheduled = true;
        ThreadUtils.postDelayedChecked(handler, callback, timeout);
    }

    public void cancel() {
        ThreadUtils.removeCallbacks(handler, callback);
        this.startTime = 0;
        this.scheduled = false;
    }

    public boolean isPending() {
        if (scheduled) {
            // A queued action is reposted with zero delay, so polling this method makes it fire at
            // once.
            postDelayed(0);
        }

        return scheduled;
    }

    public void setAction(Runnable action) {
        this.action = action;
    }

    public void await() throws InterruptedException, TimeoutException {
        ThreadUtils.awaitIdle(handler);
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }
}
