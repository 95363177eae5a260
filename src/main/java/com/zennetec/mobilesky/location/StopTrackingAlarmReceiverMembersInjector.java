package com.zennetec.mobilesky.location;

import geolocation.GeolocationPreferences;
import dagger.MembersInjector;

/**
 * Sets the preferences field that onMAMReceive writes to; it must be set before any alarm is
 * received.
 */
public final class StopTrackingAlarmReceiverMembersInjector implements MembersInjector<StopTrackingAlarmReceiver> {
    public static void injectTrackingPreferences(StopTrackingAlarmReceiver instance, GeolocationPreferences trackingPreferences) {
        instance.trackingPreferences = trackingPreferences;
    }
}
