/*
 * HandlerDispatcher whose deliver and release both run while holding the inherited queue's
 * monitor, so calls from different threads cannot interleave. ThreadUtils.createBiObservable
 * returns this type when its sync flag is true.
 */
package com.zennetec.analytics.internal.utils;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.functional.BiFunction;

final class SynchronizedScheduler<T1, T2> extends HandlerDispatcher<T1, T2> {
    public SynchronizedScheduler(Handler handler, BiFunction<Runnable, T1, T2> runnableFactory) {
        super(handler, runnableFactory);
    }

    @Override
    public void deliver(long delayMillis, T1 arg1, T2 arg2) {
        synchronized (this.queue) {
            super.deliver(delayMillis, arg1, arg2);
        }
    }

    @Override
    public void release() {
        synchronized (this.queue) {
            super.release();
        }
    }
}
