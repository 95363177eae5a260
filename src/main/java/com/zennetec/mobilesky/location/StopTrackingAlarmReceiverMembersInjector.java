/*
 * Dagger members injector that fills StopTrackingAlarmReceiver's preferences field from its
 * provider.
 */
package com.zennetec.mobilesky.location;

import geolocation.GeolocationPreferences;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class StopTrackingAlarmReceiverMembersInjector implements MembersInjector<StopTrackingAlarmReceiver> {
  private final Provider<GeolocationPreferences> trackingPreferencesProvider;

  public StopTrackingAlarmReceiverMembersInjector(Provider<GeolocationPreferences> trackingPreferencesProvider) {
    this.trackingPreferencesProvider = trackingPreferencesProvider;
  }

  @Override
  public void injectMembers(StopTrackingAlarmReceiver instance) {
    injectTrackingPreferences(instance, trackingPreferencesProvider.get());
  }

    /**
     * Assigns the package-private field directly; onMAMReceive dereferences it, so this must run
     * before a broadcast is handled.
     */
    public static void injectTrackingPreferences(StopTrackingAlarmReceiver instance, GeolocationPreferences trackingPreferences) {
        instance.trackingPreferences = trackingPreferences;
    }
}
