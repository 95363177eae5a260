/*
 * The callback attached to a posted CrashBroadcast. When cancelled, it logs a warning and sends an
 * explicit broadcast intent to CrashHandler with the SDK name and version from the captured
 * session, plus SNAnalytics.BaseURL, so the crash can be handled outside the normal event path.
 */
package com.zennetec.analytics.internal.layers.detection.crash;

import android.app.Application;
import android.content.Intent;

import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkInfo;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionInfoBroadcast;
import com.zennetec.analytics.internal.layers.network.CrashHandler;
import com.zennetec.analytics.internal.layers.store.SessionReporter;
import com.zennetec.analytics.internal.utils.AppContextHolder;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.SdkPreferences;
import com.zennetec.analytics.internal.utils.broadcasts.Callback;

final class CrashSendTask extends Callback {

    final CrashDetector detector;

    /**
     * The session info that was sticky when the crash was reported, kept because the bus may no
     * longer hold it when onCancel runs.
     */
    final SessionInfoBroadcast sessionListener;

    CrashSendTask(CrashDetector detector, SessionInfoBroadcast sessionListener) {
        this.detector = detector;
        this.sessionListener = sessionListener;
    }

    @Override
    public void onCancel() {
        Logger.warn(SdkPreferences.decode(""), SessionReporter.decode(""));
        Application application = AppContextHolder.getApplication();
        // An explicit intent targeting the CrashHandler class, built from the application context.
        Intent intent = new Intent(application, CrashHandler.class);
        SdkInfo sdkInfo = sessionListener.getSession().getSdkSession().getSdkInfo();
        intent.putExtra(SdkPreferences.decode(""), sdkInfo.name);
        intent.putExtra(SessionReporter.decode(""), sdkInfo.version);
        intent.putExtra(SdkPreferences.decode(""), SNAnalytics.BaseURL);
        application.sendBroadcast(intent);
    }
}
