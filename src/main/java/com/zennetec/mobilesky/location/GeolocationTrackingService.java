/*
 * Android service that hosts geolocation tracking and delegates the work to an injected
 * GeolocationTrackingManager. Each start command begins a tracking session, which puts the service
 * in the foreground with notification id 100. Destroying the service leaves the foreground and
 * stops the session. Binding is not supported.
 */
package com.zennetec.mobilesky.location;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import base.BaseService;
import timber.log.Timber;

public class GeolocationTrackingService extends BaseService implements GeolocationTrackingManager.TrackingServiceHost {
    /**
     * Set by GeolocationTrackingServiceMembersInjector; both onMAMStartCommand and onDestroy
     * dereference it.
     */
    GeolocationTrackingManager trackingManager;

    @Override
    public void stopForegroundMode() {
        Timber.d("Stop foreground of geolocation tracking service (if applicable)");
        // The true argument also removes the tracking notification.
        stopForeground(true);
    }

    @Override
    public void startForegroundMode(Notification notification) {
        Timber.d("Foregrounding geolocation tracking service");
        startForeground(100, notification);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("Creating geolocation service");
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
        Timber.d("Destroying geolocation tracking");
        super.onDestroy();
        stopForegroundMode();
        // stopTracking calls stopForegroundMode again, so leaving the foreground is requested
        // twice; repeating it has no further effect.
        this.trackingManager.stopTracking();
    }

    @Override
    public int onMAMStartCommand(Intent intent, int flags, int startId) {
        Timber.d("Start intent received by geolocation service");
        super.onMAMStartCommand(intent, flags, startId);
        // Each start intent restarts tracking; the manager stops any running updater before it
        // creates a new one.
        this.trackingManager.startTracking();
        // START_NOT_STICKY
        return 2;
    }
}
