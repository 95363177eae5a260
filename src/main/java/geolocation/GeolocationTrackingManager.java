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

public class GeolocationTrackingManager {

    private zn.c subscription;

    /**
     * Tracks whether this manager started the service, so repeated starts or stops are ignored.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);

    private final GeolocationEnabledChecker trackingProperties;

    private final SkyNowApp app;

    private final yo.a<DurationLabels> propertiesProvider;

    GeolocationTrackingManager(GeolocationEnabledChecker trackingProperties, yo.a<DurationLabels> propertiesProvider,
                               SkyNowApp app ) {
        this.trackingProperties = trackingProperties;
        this.app = app;
        this.propertiesProvider = propertiesProvider;
        // The subscription exists only if a DurationLabels instance is available. Without one,
        // property changes are never followed.
        if (propertiesProvider.get() != null) {
            subscription = propertiesProvider.get().observePropertyChanges().P(this::onPropertiesChanged, jw.a::e);
        }
        // The service may start during construction.
        start();
    }

    private void onPropertiesChanged(DurationLabels.PropertiesChangedEvent trackingPropertiesChangedEvent) {
        List<DurationLabels.Property> changes = trackingPropertiesChangedEvent.changedProperties;
        jw.a.a("Handling geolocation properties changed event, changed properties: %s", changes);

        // Stopping first resets the running flag, so the start below relaunches the service with
        // the new frequency or proximity.
        boolean hasGeolocationPropertyChanges = changes.contains(DurationLabels.Property.LOCATION_FREQUENCY) ||
                changes.contains(DurationLabels.Property.LOCATION_PROXIMITY);

        if (hasGeolocationPropertyChanges) {
            jw.a.a("Geolocation tracking properties changed, stopping geolocation service");
            stopService();
        }

        if (trackingProperties.isEnabled()) {
            jw.a.a("Geolocation enabled by both user and server, attempting to start service");
            startService();
        } else {
            jw.a.a("Geolocation disabled by either the user or server, attempting to stop service");
            stopService();
        }
    }

    private void startService() {
        try {
            // The flag is set before launching so concurrent callers cannot both start the
            // service.
            if (running.compareAndSet(false, true)) {
                ContextCompat.startForegroundService(app, new Intent(app, GeolocationTrackingService.class));
            } else {
                jw.a.a("Geolocation service is already running, not starting it");
            }
        } catch (Exception e) {
            // The flag is cleared on failure so a later call can retry.
            running.compareAndSet(true, false);
            LogDispatcher.logError(e, "Unable to start Geolocation service");
        }
    }

    private void stopService() {
        jw.a.a("Stopping geolocation service");
        // The service is stopped only if this manager marked it running.
        if (running.compareAndSet(true, false)) {
            Intent stopTrackingIntent = new Intent(app, GeolocationTrackingService.class);
            app.stopService(stopTrackingIntent);
        } else {
            jw.a.a("Geolocation service is not running, not stopping it");
        }
    }

    public void start() {
        if (trackingProperties.isEnabled()) {
            startService();
        } else {
            jw.a.a("Not starting geolocation tracking since the server tracking property is false.");
        }
    }

    /**
     * After this, start() can run the service again, but property changes are no longer followed.
     */
    public void stop() {
        jw.a.a("Stop messages received for the user tracked session");
        if(subscription != null) {
            subscription.dispose();
            subscription = null;
        }
        stopService();
    }
}
