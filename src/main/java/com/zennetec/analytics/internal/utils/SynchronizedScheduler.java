package com.zennetec.analytics.internal.utils;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.functional.BiTaskFactory;

final class SynchronizedScheduler<T1, T2> extends HandlerDispatcher<T1, T2> {
    public SynchronizedScheduler(Handler handler, BiTaskFactory<Runnable, T1, T2> runnableFactory) {
        super(handler, runnableFactory);
    }

    @Override
    public void scheduleWithArgs(long delayMillis, T1 arg1, T2 arg2) {
        synchronized (this.queue) {
            super.scheduleWithArgs(delayMillis, arg1, arg2);
        }
    }

    @Override
    public void release() {
        synchronized (this.queue) {
            super.release();
        }
    }
}
