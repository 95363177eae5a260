package com.zennetec.mobilesky.location;

import android.annotation.SuppressLint;

import com.zennetec.mobilesky.database.entities.LocationEntity;
import com.zennetec.sdk.rest.responces.LocationPostResponse;

import geolocation.GeolocationRepository;

import java.util.List;

import session.LoginManager;
import app.data2.RestClient;

import yn.v_2;

/**
 * Reads stored locations and posts each one with the session token. The location is then passed
 * back to the repository after a successful post.
 */
public class LocationUploadManager {
    private zn.b compositeDisposable = new zn.b();
    private final LoginManager loginManager;
    private final GeolocationRepository locationRepository;
    private final v_2<String> sessionTokenSource;
    private zn.c uploadSubscription;

    LocationUploadManager(GeolocationRepository locationRepository, LoginManager loginManager, v_2<String> sessionTokenSource) {
        this.locationRepository = locationRepository;
        this.loginManager = loginManager;
        this.sessionTokenSource = sessionTokenSource;
        jw.a.a("Creating LocationUploadIntentService");
    }

    @SuppressLint({"CheckResult"})
    private void uploadLocations(final List<LocationEntity> geolocations) {
        jw.a.a("found %s geolocations for upload", geolocations.size());
        // The token is fetched once per batch; failures are only logged.
        this.sessionTokenSource.H(token -> postLocationsToServer(geolocations, token), jw.a::e);
    }

    private void postLocationsToServer(List<LocationEntity> locations, String token) throws Throwable {
        for (final LocationEntity location : locations) {
            // The active session is checked for each location. If it is gone, the rest of the
            // batch is skipped.
            RestClient connectionService = this.loginManager.getActiveSession();
            if (connectionService == null) {
                return;
            }
            zn.c subscription = connectionService.postLocation(location.latitude, location.longitude, token, location.timestamp)
                    .z(response -> toPostedLocation(location, response))
                    .H(this.locationRepository::insertLocation, jw.a::e);
            // Each post is added to the container so dispose can cancel posts that are still in
            // flight.
            this.compositeDisposable.b(subscription);
        }
    }

    /**
     * The response is ignored; the same entity is passed on.
     */
    private static LocationEntity toPostedLocation(LocationEntity location, LocationPostResponse response) throws Throwable {
        return location;
    }

    void dispose() {
        zn.c disposable = this.uploadSubscription;
        if (disposable != null) {
            disposable.dispose();
            this.uploadSubscription = null;
        }
        zn.b compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            // A new container is created so the manager can upload again after dispose.
            this.compositeDisposable = new zn.b();
        }
    }

    void startUpload() {
        jw.a.a("handling geolocation tracking upload intent and posting location");
        // Each call replaces the stored subscription, so dispose cancels only the latest one.
        this.uploadSubscription = this.locationRepository.getLocations().H(list -> uploadLocations(list), jw.a::e);
    }
}
