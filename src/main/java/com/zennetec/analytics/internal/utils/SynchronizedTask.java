/*
 * Makes postDelayed and cancel on the wrapped DelayedTask mutually exclusive by locking that task.
 * isPending, await and setDelay are forwarded without the lock.
 */
package com.zennetec.analytics.internal.utils;

import android.os.Handler;

final class SynchronizedTask extends DelegatingTask {
    public SynchronizedTask(Runnable action, Handler handler) {
        super(action, handler);
    }

    @Override
    public void postDelayed(long delay) {
        synchronized (task) {
            super.postDelayed(delay);
        }
    }

    @Override
    public void cancel() {
        synchronized (task) {
            super.cancel();
        }
    }
}
