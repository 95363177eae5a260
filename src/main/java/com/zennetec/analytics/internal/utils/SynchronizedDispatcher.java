/*
 * Extends ValueTask so that reset and setResult each run while holding the lock of the inherited
 * delayedTask, making calls to them from different threads run one at a time.
 */
package com.zennetec.analytics.internal.utils;

import android.os.Handler;

import com.zennetec.analytics.internal.utils.functional.Mapper;

final class SynchronizedDispatcher<T> extends ValueTask<T> {
    
    public SynchronizedDispatcher(Handler handler, Mapper<Runnable, T> messageFactory) {
        super(handler, messageFactory);
    }
    
    @Override
    public void reset() {
        synchronized (delayedTask) {
            super.reset();
        }
    }
    
    @Override
    public void setResult(long ms, T value) {
        synchronized (delayedTask) {
            super.setResult(ms, value);
        }
    }
}
