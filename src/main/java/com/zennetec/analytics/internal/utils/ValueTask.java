/*
 * Delivers a result later. setResult maps the result to a Runnable through the converter and
 * schedules it on one DelayedTask, which starts with no action. awaitMillis sets the cap that
 * later postings are clamped to. isReady goes through isPending, so it reposts a queued result
 * with zero delay.
 */
package com.zennetec.analytics.internal.utils;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.functional.Mapper;

import java.util.concurrent.TimeoutException;

class ValueTask<T> implements Awaitable<T> {
    protected DelayedTask delayedTask;
    private Mapper<Runnable, T> converter;

    public ValueTask(Handler handler, Mapper<Runnable, T> converter) {
        this.delayedTask = new DelayedTask(null, handler);
        this.converter = converter;
    }

    @Override
    public void reset() {
        delayedTask.cancel();
    }

    @Override
    public boolean isReady() {
        return delayedTask.isPending();
    }

    @Override
    public void setResult(long delay, T result) {
        delayedTask.setAction(converter.apply(result));
        delayedTask.postDelayed(delay);
    }

    @Override
    public void await() throws InterruptedException, TimeoutException {
        delayedTask.await();
    }

    @Override
    public void awaitMillis(long millis) {
        delayedTask.setDelay(millis);
    }
}
