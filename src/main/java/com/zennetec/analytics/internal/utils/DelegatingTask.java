/*
 * Implements TimedTask by forwarding every call to one DelayedTask built from the given action and
 * handler. Subclasses can reach that task through the protected field to add behaviour around the
 * forwarded calls.
 */
package com.zennetec.analytics.internal.utils;

import android.os.Handler;

import java.util.concurrent.TimeoutException;

class DelegatingTask implements TimedTask {
    protected DelayedTask task;

    public DelegatingTask(Runnable action, Handler handler) {
        this.task = new DelayedTask(action, handler);
    }

    @Override
    public void postDelayed(long delay) {
        task.postDelayed(delay);
    }

    @Override
    public void cancel() {
        task.cancel();
    }

    @Override
    public boolean isPending() {
        return task.isPending();
    }

    @Override
    public void await() throws InterruptedException, TimeoutException {
        task.await();
    }

    @Override
    public void setDelay(long delay) {
        task.setDelay(delay);
    }
}
