/*
 * Dagger factory that builds a LocationUploadManager, resolving the repository, SdkManager and
 * session token Single from their providers at each get call. The static create builds the manager
 * directly from resolved dependencies.
 */
package com.zennetec.mobilesky.location;

import geolocation.GeolocationRepository;

import app.data2.SdkManager;

import io.reactivex.Single;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationUploadManagerFactory implements Factory<LocationUploadManager> {
    private final Provider<GeolocationRepository> locationRepositoryProvider;

    private final Provider<SdkManager> loginManagerProvider;

    /**
     * A provider of a Single, so each manager receives the token source in effect when it is
     * built.
     */
    private final Provider<Single<String>> sessionTokenSourceProvider;

    public LocationUploadManagerFactory(Provider<GeolocationRepository> locationRepositoryProvider, Provider<SdkManager> loginManagerProvider, Provider<Single<String>> sessionTokenSourceProvider) {
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.sessionTokenSourceProvider = sessionTokenSourceProvider;
    }

    @Override
    public LocationUploadManager get() {
        return create(locationRepositoryProvider.get(), loginManagerProvider.get(), sessionTokenSourceProvider.get());
    }

    public static LocationUploadManager create(GeolocationRepository locationRepository, SdkManager loginManager, Single<String> sessionTokenSource) {
        return new LocationUploadManager(locationRepository, loginManager, sessionTokenSource);
    }
}
