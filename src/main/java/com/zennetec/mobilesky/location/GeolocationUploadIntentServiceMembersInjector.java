/*
 * Dagger members injector that fills GeolocationUploadIntentService's upload manager and offline
 * state fields. injectMembers fetches both from their providers; the static helpers assign the
 * package-private fields directly and can be called on their own.
 */
package com.zennetec.mobilesky.location;

import app.core2.OfflineModeManager;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class GeolocationUploadIntentServiceMembersInjector implements MembersInjector<GeolocationUploadIntentService> {
  private final Provider<LocationUploadManager> uploadManagerProvider;
  private final Provider<OfflineModeManager> trackingStateProvider;

  public GeolocationUploadIntentServiceMembersInjector(Provider<LocationUploadManager> uploadManagerProvider, Provider<OfflineModeManager> trackingStateProvider) {
    this.uploadManagerProvider = uploadManagerProvider;
    this.trackingStateProvider = trackingStateProvider;
  }

  @Override
  public void injectMembers(GeolocationUploadIntentService instance) {
    injectUploadManager(instance, uploadManagerProvider.get());
    // Both fields must be set before onHandleIntent runs, since it reads trackingState first and
    // then uploadManager.
    injectTrackingState(instance, trackingStateProvider.get());
  }

    public static void injectUploadManager(GeolocationUploadIntentService instance, LocationUploadManager uploadManager) {
        instance.uploadManager = uploadManager;
    }

    public static void injectTrackingState(GeolocationUploadIntentService instance, OfflineModeManager trackingState) {
        instance.trackingState = trackingState;
    }
}
