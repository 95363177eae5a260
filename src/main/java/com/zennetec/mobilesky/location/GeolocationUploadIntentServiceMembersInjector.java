package com.zennetec.mobilesky.location;

import app.core2.OfflineModeManager;
import dagger.MembersInjector;

/**
 * Fills the two fields that onHandleIntent and onDestroy read; both must be set before the first
 * intent.
 */
public final class GeolocationUploadIntentServiceMembersInjector implements MembersInjector<GeolocationUploadIntentService> {
    public static void injectUploadManager(GeolocationUploadIntentService instance, LocationUploadManager uploadManager) {
        instance.uploadManager = uploadManager;
    }

    public static void injectTrackingState(GeolocationUploadIntentService instance, OfflineModeManager trackingState) {
        instance.trackingState = trackingState;
    }
}
