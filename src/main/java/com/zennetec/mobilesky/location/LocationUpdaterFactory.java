/*
 * Dagger factory for LocationUpdater. get resolves the fused client and context at call time, but
 * passes the properties and callback as providers, which the updater reads in its constructor.
 * Since that constructor starts location requests, every get call begins a new registration;
 * GeolocationTrackingManager relies on this when it starts tracking. The static create and
 * newInstance let generated code build either object directly.
 */
package com.zennetec.mobilesky.location;

import android.content.Context;

import com.zennetec.sdk.properties.DurationLabels;

import geolocation.LocationLogger;
import com.google.android.gms.location.FusedLocationProviderClient;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationUpdaterFactory implements Factory<LocationUpdater> {
    private final Provider<LocationLogger> callbackProvider;
    private final Provider<Context> contextProvider;
    private final Provider<FusedLocationProviderClient> clientProvider;
    private final Provider<DurationLabels> propertiesProvider;

    public LocationUpdaterFactory(Provider<DurationLabels> propertiesProvider, Provider<FusedLocationProviderClient> clientProvider, Provider<LocationLogger> callbackProvider, Provider<Context> contextProvider) {
        this.propertiesProvider = propertiesProvider;
        this.clientProvider = clientProvider;
        this.callbackProvider = callbackProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public LocationUpdater get() {
        return newInstance(this.propertiesProvider, this.clientProvider.get(), this.callbackProvider, this.contextProvider.get());
    }

    public static LocationUpdaterFactory create(Provider<DurationLabels> propertiesProvider, Provider<FusedLocationProviderClient> clientProvider, Provider<LocationLogger> callbackProvider, Provider<Context> contextProvider) {
        return new LocationUpdaterFactory(propertiesProvider, clientProvider, callbackProvider, contextProvider);
    }

    /**
     * Constructing the updater has the side effect of requesting updates immediately.
     */
    public static LocationUpdater newInstance(Provider<DurationLabels> propertiesProvider, FusedLocationProviderClient client, Provider<LocationLogger> callbackProvider, Context context) {
        return new LocationUpdater(propertiesProvider, client, callbackProvider, context);
    }
}
