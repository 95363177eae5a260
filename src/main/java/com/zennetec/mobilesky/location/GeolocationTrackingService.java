package com.zennetec.mobilesky.location;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import injection.InjectableMAMService;

/**
 * Hosts the tracking manager and keeps the service in the foreground while tracking. Binding is
 * not supported because onMAMBind always returns null.
 */
public class GeolocationTrackingService extends InjectableMAMService implements GeolocationTrackingManager.TrackingServiceHost {
    GeolocationTrackingManager trackingManager;

    @Override
    public void stopForegroundMode() {
        jw.a.a("Stop foreground of geolocation tracking service (if applicable)");
        stopForeground(true);
    }

    @Override
    public void startForegroundMode(Notification notification) {
        jw.a.a("Foregrounding geolocation tracking service");
        // Notification id 100; stopForeground(true) also removes this notification.
        startForeground(100, notification);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        jw.a.a("Creating geolocation service");
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public IBinder onMAMBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        jw.a.a("Destroying geolocation tracking");
        super.onDestroy();
        // Requires trackingManager to be injected; otherwise this call fails during destruction.
        stopForegroundMode();
        this.trackingManager.stopTracking();
    }

    @Override
    public int onMAMStartCommand(Intent intent, int flags, int startId) {
        jw.a.a("Start intent received by geolocation service");
        super.onMAMStartCommand(intent, flags, startId);
        // Every start command calls startTracking again, which obtains a fresh LocationUpdater.
        this.trackingManager.startTracking();
        // START_NOT_STICKY
        return 2;
    }
}
