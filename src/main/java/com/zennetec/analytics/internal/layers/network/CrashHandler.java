/*
 * Broadcast receiver that runs a one-off upload and then ends the process. On receipt it stores
 * the context, starts a logging handler thread, and sets the server endpoint from an intent extra.
 * It builds an SdkEvent from two more extras, registers a new Networker under its class name, and
 * creates a session through it. Finally it queues a task on that networker which unregisters it
 * and calls System.exit.
 */
package com.zennetec.analytics.internal.layers.network;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver;
import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkEvent;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.SdkInfo;
import com.zennetec.analytics.internal.utils.AnalyticsLog;
import com.zennetec.analytics.internal.utils.RegexUtils;
import com.zennetec.analytics.internal.utils.StrictModeConfig;
import com.zennetec.analytics.internal.utils.Logger;
import com.zennetec.analytics.internal.utils.ThreadUtils;
import com.zennetec.analytics.internal.utils.AppContextHolder;

public final class CrashHandler extends MAMBroadcastReceiver {

    /**
     * Unregisters the networker before exiting; System.exit(0) ends the whole process, not just
     * this receiver.
     */
    private static void shutdownProcess(final Networker networker) {
        AppContextHolder.getApplication().unregisterReceiver(networker);
        System.exit(0);
    }

    @Override
    public void onMAMReceive(final Context context, final Intent intent) {
        Logger.debug(StrictModeConfig.unscramble(""), RegexUtils.decode(""));

        AppContextHolder.setContext(context);
        Logger.setHandler(ThreadUtils.newHandlerThread(StrictModeConfig.unscramble("")));
        SNAnalytics.setServerEndpoint(intent.getStringExtra(RegexUtils.decode("")));

        final SdkEvent sdkSession = new SdkEvent(new SdkInfo(
            intent.getStringExtra(StrictModeConfig.unscramble("")),
            intent.getStringExtra(RegexUtils.decode(""))
        ));

        try {
            final Networker networker = new Networker();
            AppContextHolder.getApplication().registerReceiver(networker, new IntentFilter(Networker.class.getName()));
            networker.createSession(sdkSession, true, null);

            networker.submitTask(() ->
                shutdownProcess(networker)
            );
        } catch (final Exception e) {
            // If registration, session creation or submission throws, the error is only logged;
            // when the shutdown task has not been queued, this handler does not exit the process.
            AnalyticsLog.logException(e, StrictModeConfig.unscramble(""));
        }
    }

}
