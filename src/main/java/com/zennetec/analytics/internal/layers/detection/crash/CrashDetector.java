/*
 * Captures uncaught exceptions as a detection layer. onStart registers the detector with
 * CrashReporter, installs it as the JVM default uncaught-exception handler and loads the native
 * library. onStop removes the handler again. On a crash it builds a CrashReport and posts a
 * CrashBroadcast with a CrashSendTask callback, but only while a sticky SessionInfoBroadcast
 * exists. Afterwards it always passes the exception on to the handler it replaced.
 */
package com.zennetec.analytics.internal.layers.detection.crash;

import com.zennetec.analytics.CrashReporter;
import com.zennetec.analytics.SNAnalyticsNativeExtensions;
import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer;
import com.zennetec.analytics.internal.layers.detection.broadcasts.CrashBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionInfoBroadcast;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.StrictModeConfig;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;

public final class CrashDetector extends DetectionLayer implements Thread.UncaughtExceptionHandler {

    /**
     * The handler that was installed before this one. It is restored on uninstall and given each
     * uncaught exception.
     */
    private Thread.UncaughtExceptionHandler previousHandler;

    private void install() {
        try {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            // Skipping when already installed stops previousHandler from pointing at this
            // detector, which would make uncaughtException call itself without end.
            if (handler == this) return;
            previousHandler = handler;
            Thread.setDefaultUncaughtExceptionHandler(this);
        } catch (Throwable throwable) {
            AnalyticsLog.logException(throwable, OfflineController.xorDecode(""));
        }
    }

    private void uninstall() {
        try {
            // Restores only if this detector is still the default, so a handler installed later by
            // someone else is not overwritten.
            if (Thread.getDefaultUncaughtExceptionHandler() != this) return;
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        } catch (Throwable throwable) {
            AnalyticsLog.logException(throwable, StrictModeConfig.unscramble(""));
        }
    }

    public void reportCrash(CrashReport report) {
        SessionInfoBroadcast lastEvent = super.bus.getSticky(SessionInfoBroadcast.class);
        // With no sticky session info the crash is dropped without posting. The captured session
        // info lets CrashSendTask read SDK details later.
        if (lastEvent != null) postEvent(new CrashBroadcast(report), new CrashSendTask(this, lastEvent));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Any failure while reporting is caught and logged so the chained handler below still
        // runs.
        try {
            AnalyticsLog.logException(throwable, StrictModeConfig.unscramble(""));
            reportCrash(new CrashReport(throwable));
        } catch (Throwable throwable1) {
            AnalyticsLog.logException(throwable1, OfflineController.xorDecode(""));
        }
        // Forwarding keeps the previous handler's behaviour, such as ending the process, after the
        // report has been posted.
        if (previousHandler != null) previousHandler.uncaughtException(thread, throwable);
    }

    @Override
    protected void onStop() {
        super.onStop();
        uninstall();
    }

    public CrashDetector(EventBus bus) {
        super(bus);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this detector with CrashReporter before the native library is loaded.
        CrashReporter.crashHandler = this;
        install();
        SNAnalyticsNativeExtensions.loadNativeLibrary();
    }
}
