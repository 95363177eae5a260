/*
 * Writes SDK log text to the local Logger and, for some calls, appends it to SDK storage through
 * the static instance context. logInfo always hands its message to sendRemote. The throwable
 * variants build one message, adding the stack trace when a throwable is given, and forward it
 * only when logThrowable gets remote true. sendRemote skips storage when upload mode is DISABLED
 * and turns any failure, a missing context included, into a warning log instead of an exception.
 */
package com.zennetec.analytics.internal.utils;

import android.util.Log;

import com.zennetec.analytics.internal.configs.OfflineController;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkContext;

public final class AnalyticsLog {
    public static SdkContext instance;

    public static void logInfo(String message) {
        Logger.logFine(Logger.LEVEL_INFO, message);
        sendRemote(message, StrictModeConfig.unscramble(""));
    }

    public static void logFormatted(Throwable e, String format, Object... params) {
        String message = String.format(format, params);
        logThrowable(e, message, false);
    }

    public static void logException(Throwable e, String message) {
        logThrowable(e, message, false);
    }

    public static void logThrowable(Throwable e, String message, boolean remote) {
        String stackTrace = null;
        // A null message falls back to the throwable's own message, or to an empty string when
        // that is null.
        if (null == message) {
            message = e.getMessage() == null ? "" : e.getMessage();
        }
        if (null != e) {
            stackTrace = Log.getStackTraceString(e);
            message = String.format(StrictModeConfig.unscramble(""), message, stackTrace);
        }

        // log + remote
        Logger.logWithPriority(Logger.LEVEL_INFO, message);
        if (remote) { sendRemote(message, SdkPreferences.decode("")); }
    }

    public static void logAndThrow(String message) throws Exception {
        logException(null, message);
        throw new Exception(String.format(SdkPreferences.decode(""), message));
    }

    private static void sendRemote(String message, String remoteFormat) {
        try {
            if (OfflineController.getInstance().getUploadMode() == UploadMode.DISABLED) { return; }
            instance.getStorage().appendLog(String.format(remoteFormat, message));
        } catch (Exception e) {
            Logger.logFormatted(Logger.LEVEL_WARN, StrictModeConfig.unscramble(""), Log.getStackTraceString(e));
        }
    }


}
