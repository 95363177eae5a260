/*
 * Runs one foreground location tracking session for a host service. startTracking replaces any
 * running LocationUpdater with a fresh one from the provider, builds a notification that opens
 * GeolocationSettingsActivity, and moves the host into the foreground. stopTracking halts updates
 * and leaves the foreground. The host interface keeps the manager independent of the concrete
 * Service.
 */
package com.zennetec.mobilesky.location;

import android.app.Notification;
import android.content.Context;

import com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity;
import com.zennetec.mobilesky.utils.ActivityNotificationBuilder;
import com.zennetec.requestor.mam.intune.R;
import javax.inject.Provider;
import timber.log.Timber;

public class GeolocationTrackingManager {
    private final ActivityNotificationBuilder notificationFactory;
    private final TrackingServiceHost host;
    private final Provider<LocationUpdater> locationUpdaterProvider;
    /**
     * Null when no session is running; set by startTracking and cleared by stopTracking.
     */
    private LocationUpdater locationUpdater;

    /**
     * Implemented by GeolocationTrackingService, which supplies itself as the Context.
     */
    public interface TrackingServiceHost {
        Context getContext();

        void startForegroundMode(Notification notification);

        void stopForegroundMode();
    }

    GeolocationTrackingManager(TrackingServiceHost service, Provider<LocationUpdater> locationUpdaterProvider, ActivityNotificationBuilder builder) {
        this.host = service;
        this.locationUpdaterProvider = locationUpdaterProvider;
        this.notificationFactory = builder;
        Timber.d("Creating geolocation tracking manager");
    }

    public void stopTracking() {
        Timber.d("De-initializing geolocation tracking");
        LocationUpdater locationUpdater = this.locationUpdater;
        // The null check lets stopTracking run when nothing was started; the host still leaves
        // foreground mode either way.
        if (locationUpdater != null) {
            locationUpdater.stopLocationUpdates();
            this.locationUpdater = null;
        }
        this.host.stopForegroundMode();
    }

    public void startTracking() {
        // Stops the previous updater first, so calling start twice never leaves two update
        // requests registered.
        if (this.locationUpdater != null) {
            this.locationUpdater.stopLocationUpdates();
        }
        // Obtaining a LocationUpdater starts location requests, because its constructor registers
        // them.
        this.locationUpdater = this.locationUpdaterProvider.get();
        Context context = this.host.getContext();
        Notification notification = this.notificationFactory.buildNotification(context, GeolocationSettingsActivity.class, context.getString(R.string.geolocation_tracking), R.drawable.ic_notification);
        this.host.startForegroundMode(notification);
    }
}
