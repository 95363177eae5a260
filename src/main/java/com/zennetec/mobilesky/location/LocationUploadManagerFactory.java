package com.zennetec.mobilesky.location;

import geolocation.GeolocationRepository;

import session.LoginManager;

import io.reactivex.Single;
import dagger.internal.Factory;

/**
 * Static creation helper, since the LocationUploadManager constructor is package-private.
 */
public final class LocationUploadManagerFactory implements Factory<LocationUploadManager> {
    public static LocationUploadManager create(GeolocationRepository locationRepository, LoginManager loginManager, Single<String> sessionTokenSource) {
        return new LocationUploadManager(locationRepository, loginManager, sessionTokenSource);
    }
}
