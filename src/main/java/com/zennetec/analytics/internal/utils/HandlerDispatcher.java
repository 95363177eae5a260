/*
 * Adapts one DelayedTask bound to an Android Handler to the Waiter contract. deliver builds a
 * Runnable from its two parameters through the factory and posts it after a delay, while release,
 * await and waitFor forward to that same task.
 */
package com.zennetec.analytics.internal.utils;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.functional.BiFunction;

import java.util.concurrent.TimeoutException;

class HandlerDispatcher<T1, T2> implements Waiter<T1, T2> {
    
    private BiFunction<Runnable, T1, T2> messageFactory;
    protected DelayedTask queue;
    
    public HandlerDispatcher(Handler handler, BiFunction<Runnable, T1, T2> messageFactory) {
        // The task starts with no action; each deliver call installs one before it posts.
        this.queue = new DelayedTask(null, handler);
        this.messageFactory = messageFactory;
    }
    
    @Override
    public void release() {
        queue.cancel();
    }
    
    @Override
    public boolean isReady() {
        return queue.isPending();
    }
    
    @Override
    public void deliver(long ms, T1 param1, T2 param2) {
        queue.setAction(messageFactory.apply(param1, param2));
        queue.postDelayed(ms);
    }
    
    @Override
    public void await() throws InterruptedException, TimeoutException {
        queue.await();
    }
    
    @Override
    public void waitFor(long ms) {
        queue.setDelay(ms);
    }
}
