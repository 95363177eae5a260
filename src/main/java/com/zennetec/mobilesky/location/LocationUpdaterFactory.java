package com.zennetec.mobilesky.location;

import android.content.Context;

import com.zennetec.sdk.properties.DurationLabels;

import geolocation.LocationLogger;

/**
 * Each get() builds a new LocationUpdater and so starts a new request for location updates.
 */
public final class LocationUpdaterFactory implements mn.e<LocationUpdater> {
    private final yo.a<LocationLogger> callbackProvider;
    private final yo.a<Context> contextProvider;
    private final yo.a<z2.b> clientProvider;
    private final yo.a<DurationLabels> propertiesProvider;

    public LocationUpdaterFactory(yo.a<DurationLabels> propertiesProvider, yo.a<z2.b> clientProvider, yo.a<LocationLogger> callbackProvider, yo.a<Context> contextProvider) {
        this.propertiesProvider = propertiesProvider;
        this.clientProvider = clientProvider;
        this.callbackProvider = callbackProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public LocationUpdater get() {
        // Properties and callback stay as providers and are resolved inside the LocationUpdater
        // constructor. Client and context are resolved here.
        return newInstance(this.propertiesProvider, this.clientProvider.get(), this.callbackProvider, this.contextProvider.get());
    }

    public static LocationUpdaterFactory create(yo.a<DurationLabels> propertiesProvider, yo.a<z2.b> clientProvider, yo.a<LocationLogger> callbackProvider, yo.a<Context> contextProvider) {
        return new LocationUpdaterFactory(propertiesProvider, clientProvider, callbackProvider, contextProvider);
    }

    /**
     * Direct construction for callers that already hold a client and a context.
     */
    public static LocationUpdater newInstance(yo.a<DurationLabels> propertiesProvider, z2.b client, yo.a<LocationLogger> callbackProvider, Context context) {
        return new LocationUpdater(propertiesProvider, client, callbackProvider, context);
    }
}
