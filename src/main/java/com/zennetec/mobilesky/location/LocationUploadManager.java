/*
 * Posts stored locations to the server. startUpload loads the saved locations from
 * GeolocationRepository, then uploadLocations waits for a session token and postLocationsToServer
 * sends each location through the active RestClient session. After each successful post the same
 * entity is passed back to the repository's insertLocation. Subscriptions are collected so dispose
 * can cancel everything in flight.
 */
package com.zennetec.mobilesky.location;

import android.annotation.SuppressLint;

import com.zennetec.mobilesky.database.entities.LocationEntity;
import com.zennetec.sdk.rest.responces.LocationPostResponse;

import geolocation.GeolocationRepository;

import java.util.List;

import app.data2.SdkManager;
import app.data2.RestClient;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

public class LocationUploadManager {
    /**
     * Replaced rather than cleared in dispose, because a disposed CompositeDisposable immediately
     * disposes anything added to it later.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final SdkManager loginManager;
    private final GeolocationRepository locationRepository;
    private final Single<String> sessionTokenSource;
    private Disposable uploadSubscription;

    LocationUploadManager(GeolocationRepository locationRepository, SdkManager loginManager, Single<String> sessionTokenSource) {
        this.locationRepository = locationRepository;
        this.loginManager = loginManager;
        this.sessionTokenSource = sessionTokenSource;
        Timber.d("Creating LocationUploadIntentService");
    }

    @SuppressLint({"CheckResult"})
    private void uploadLocations(final List<LocationEntity> geolocations) {
        Timber.d("found %s geolocations for upload", geolocations.size());
        // Errors from the token source are only logged; no location is posted for that batch.
        this.compositeDisposable.add(this.sessionTokenSource.subscribe(token -> postLocationsToServer(geolocations, token), Timber::e));
    }

    private void postLocationsToServer(List<LocationEntity> locations, String token) throws Exception {
        for (final LocationEntity location : locations) {
            // The session is looked up for each location, so a logout midway stops the loop and
            // the remaining locations are left unsent.
            RestClient connectionService = this.loginManager.getActiveSession();
            if (connectionService == null) {
                return;
            }
            // Each location is a separate request; a failed request is only logged and does not
            // stop the rest.
            Disposable subscription = connectionService.postLocation(location.latitude, location.longitude, token, location.timestamp)
                    .map(response -> toPostedLocation(location, response))
                    .subscribe(this.locationRepository::insertLocation, Timber::e);
            this.compositeDisposable.add(subscription);
        }
    }

    /**
     * Discards the server response and returns the input entity, which the subscriber then passes
     * to insertLocation.
     */
    private static LocationEntity toPostedLocation(LocationEntity location, LocationPostResponse response) throws Exception {
        return location;
    }

    void dispose() {
        Disposable disposable = this.uploadSubscription;
        if (disposable != null) {
            disposable.dispose();
            this.uploadSubscription = null;
        }
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            // A fresh container lets the manager accept new uploads after dispose.
            this.compositeDisposable = new CompositeDisposable();
        }
    }

    void startUpload() {
        Timber.d("handling geolocation tracking upload intent and posting location");
        // Overwrites the previous subscription reference, so dispose only reaches the most recent
        // load directly; posting subscriptions are tracked in the composite.
        this.uploadSubscription = this.locationRepository.getLocations().subscribe(list -> uploadLocations(list), Timber::e);
    }
}
