/*
 * Intent service that uploads stored locations when the repeating location alarm fires. The nested
 * LocationPostAlarmReceiver starts the service; onHandleIntent skips the upload while offline and
 * otherwise asks LocationUploadManager to post. Destroying the service disposes the manager's
 * pending subscriptions.
 */
package com.zennetec.mobilesky.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver;

import injection.InjectableMAMIntentService;

import app.core2.OfflineModeManager;
import timber.log.Timber;

public class GeolocationUploadIntentService extends InjectableMAMIntentService {
    LocationUploadManager uploadManager;
    OfflineModeManager trackingState;

    public GeolocationUploadIntentService() {
        super("Location tracking alarm receiver service");
    }

    @Override
    public void onDestroy() {
        Timber.d("destroying GeolocationUploadIntentService");
        super.onDestroy();
        // Cancels any uploads still in flight when the service ends.
        this.uploadManager.dispose();
    }

    @Override
    @SuppressLint({"CheckResult"})
    protected void onHandleIntent(Intent intent) {
        // Offline mode skips this alarm's upload; stored locations remain for a later alarm.
        if (this.trackingState.isOffline()) {
            return;
        }
        this.uploadManager.startUpload();
    }

    public static class LocationPostAlarmReceiver extends MAMBroadcastReceiver {
        @Override
        public void onMAMReceive(Context context, Intent intent) {
            Timber.d("handling receive of geolocation post alarm");
            try {
                // startService can throw IllegalStateException when the app may not start a
                // background service, so this alarm's upload is skipped and only logged.
                context.startService(new Intent(context, GeolocationUploadIntentService.class));
            } catch (IllegalStateException ex) {
                Timber.e("Unable to start geolocation uploader, we are not in the foreground");
            }
        }
    }
}
