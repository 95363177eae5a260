/*
 * Runnable base class whose final run method first stores the current elapsed-realtime value in
 * ThreadUtils.timestamp and then calls execute. Any Throwable thrown by execute is passed to
 * AnalyticsLog instead of escaping.
 */
package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.internal.utils.observables.Observable;

public abstract class SafeTask implements Runnable {
    @Override
    public final void run() {
        try {
            ThreadUtils.timestamp = DeviceUtils.getElapsedRealtime();
            execute();
        } catch (Throwable e) {
            AnalyticsLog.logException(e, Observable.decode(""));
        }
    }

    public abstract void execute() throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException;
}
