package com.zennetec.mobilesky.location;

import geolocation.GeolocationRepository;

import session.LoginManager;

import yn.v_2;

/**
 * Static creation helper, since the LocationUploadManager constructor is package-private.
 */
public final class LocationUploadManagerFactory implements mn.e<LocationUploadManager> {
    public static LocationUploadManager create(GeolocationRepository locationRepository, LoginManager loginManager, v_2<String> sessionTokenSource) {
        return new LocationUploadManager(locationRepository, loginManager, sessionTokenSource);
    }
}
