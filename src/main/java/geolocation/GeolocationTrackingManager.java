/*
 * Starts and stops GeolocationTrackingService as a foreground service according to an enabled
 * check, with an atomic flag guarding against a double start or stop. The constructor subscribes
 * to property-change events when a DurationLabels is available, then calls start(). Each event
 * first stops the service if a location frequency or proximity property changed, then starts or
 * stops it by the current check, so a relevant change makes a running service stop and start
 * again. stop() ends the subscription and then the service.
 */
package geolocation;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.location.GeolocationTrackingService;
import com.zennetec.sdk.properties.DurationLabels;
import com.zennetec.sdk.properties.GeolocationEnabledChecker;

import app.util.LogDispatcher;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import io.reactivex.disposables.Disposable;
import javax.inject.Provider;
import timber.log.Timber;

public class GeolocationTrackingManager {

    private Disposable subscription;

    /**
     * Only this class sets the flag, so it is not reset if the service stops by itself.
     * compareAndSet lets each start or stop act only on the matching transition.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);

    private final GeolocationEnabledChecker trackingProperties;

    private final SkyNowApp app;

    private final Provider<DurationLabels> propertiesProvider;

    GeolocationTrackingManager(GeolocationEnabledChecker trackingProperties, Provider<DurationLabels> propertiesProvider,
                               SkyNowApp app ) {
        this.trackingProperties = trackingProperties;
        this.app = app;
        this.propertiesProvider = propertiesProvider;
        // Without a DurationLabels no subscription is made, and only start() and stop() change the
        // service state.
        if (propertiesProvider.get() != null) {
            subscription = propertiesProvider.get().observePropertyChanges().subscribe(this::onPropertiesChanged, Timber::e);
        }
        start();
    }

    private void onPropertiesChanged(DurationLabels.PropertiesChangedEvent trackingPropertiesChangedEvent) {
        List<DurationLabels.Property> changes = trackingPropertiesChangedEvent.changedProperties;
        Timber.d("Handling geolocation properties changed event, changed properties: %s", changes);

        boolean hasGeolocationPropertyChanges = changes.contains(DurationLabels.Property.LOCATION_FREQUENCY) ||
                changes.contains(DurationLabels.Property.LOCATION_PROXIMITY);

        if (hasGeolocationPropertyChanges) {
            Timber.d("Geolocation tracking properties changed, stopping geolocation service");
            stopService();
        }

        if (trackingProperties.isEnabled()) {
            Timber.d("Geolocation enabled by both user and server, attempting to start service");
            startService();
        } else {
            Timber.d("Geolocation disabled by either the user or server, attempting to stop service");
            stopService();
        }
    }

    private void startService() {
        try {
            // The flag is set before the start call so that a concurrent call sees it. If
            // startForegroundService throws, the catch clears the flag so a later call can retry.
            if (running.compareAndSet(false, true)) {
                ContextCompat.startForegroundService(app, new Intent(app, GeolocationTrackingService.class));
            } else {
                Timber.d("Geolocation service is already running, not starting it");
            }
        } catch (Exception e) {
            running.compareAndSet(true, false);
            LogDispatcher.logError(e, "Unable to start Geolocation service");
        }
    }

    private void stopService() {
        Timber.d("Stopping geolocation service");
        // stopService is sent only when the flag showed running, so repeated stops do nothing.
        if (running.compareAndSet(true, false)) {
            Intent stopTrackingIntent = new Intent(app, GeolocationTrackingService.class);
            app.stopService(stopTrackingIntent);
        } else {
            Timber.d("Geolocation service is not running, not stopping it");
        }
    }

    public void start() {
        if (trackingProperties.isEnabled()) {
            startService();
        } else {
            Timber.d("Not starting geolocation tracking since the server tracking property is false.");
        }
    }

    public void stop() {
        Timber.d("Stop messages received for the user tracked session");
        if(subscription != null) {
            subscription.dispose();
            subscription = null;
        }
        stopService();
    }
}
