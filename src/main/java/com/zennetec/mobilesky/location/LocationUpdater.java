/*
 * Wraps one registration for fused location updates. Building an instance starts updates at once
 * with the interval and minimum displacement taken from the current properties, delivering results
 * to a provided LocationLogger on the main looper. stopLocationUpdates removes that registration;
 * a new instance is needed to start again.
 */
package com.zennetec.mobilesky.location;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.location.LocationRequest;
import com.zennetec.sdk.properties.DurationLabels;

import geolocation.LocationLogger;
import com.google.android.gms.location.FusedLocationProviderClient;
import javax.inject.Provider;
import timber.log.Timber;

public class LocationUpdater {
    private final Provider<LocationLogger> callbackProvider;
    private final FusedLocationProviderClient fusedLocationClient;
    /**
     * Non-null only while a registration is active; both the null properties and the null callback
     * cases leave it unusable for delivery.
     */
    private LocationLogger updateCallback;

    LocationUpdater(Provider<DurationLabels> properties, FusedLocationProviderClient client, Provider<LocationLogger> callbackProvider, Context context) {
        Timber.d("Starting active geolocation tracking");
        this.fusedLocationClient = client;
        this.callbackProvider = callbackProvider;
        // Without properties no request is made, and stopLocationUpdates later has no registered
        // callback to remove.
        if (properties.get() != null) {
            requestLocationUpdates(context, properties.get().getLocationIntervalSeconds(), properties.get().getLocationMinDisplacement());
        }
    }

    @SuppressLint({"MissingPermission"})
    private void requestLocationUpdates(Context context, long locationInterval, long locationUpdateDistance) {
        Timber.d("Requesting geolocation tracking updates, minimum frequency for location updates %s seconds and minimum displacement %s", locationInterval, locationUpdateDistance);
        // The property is in seconds; 30 becomes an interval of 30000 ms.
        LocationRequest locationRequest = LocationRequest.create().setPriority(100).setInterval(locationInterval * 1000);
        // The long displacement widens to the float that the API takes.
        locationRequest.setSmallestDisplacement(locationUpdateDistance);
        Timber.d("Calling framework to request geolocation updates");
        this.updateCallback = this.callbackProvider.get();
        LocationLogger locationLogger = this.updateCallback;
        if (locationLogger != null) {
            // Updates are delivered on the main looper, whatever thread built this instance.
            this.fusedLocationClient.requestLocationUpdates(locationRequest, locationLogger, context.getMainLooper());
        }
    }

    void stopLocationUpdates() {
        Timber.d("Stopping request for geolocation tracking updates from system service");
        LocationLogger locationLogger = this.updateCallback;
        if (locationLogger != null) {
            this.fusedLocationClient.removeLocationUpdates(locationLogger);
            // Clearing the callback makes further calls no-ops.
            this.updateCallback = null;
        }
    }
}
