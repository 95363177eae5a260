/*
 * Broadcast receiver for the tracking stop alarm: it clears the user's tracking enabled
 * preference, which the registered preference listener turns into a stop of the session.
 */
package com.zennetec.mobilesky.location;

import android.content.Context;
import android.content.Intent;

import geolocation.GeolocationPreferences;

import base.BaseReceiver;
import timber.log.Timber;

public class StopTrackingAlarmReceiver extends BaseReceiver {
    GeolocationPreferences trackingPreferences;

    @Override
    public void onMAMReceive(Context context, Intent intent) {
        super.onMAMReceive(context, intent);
        Timber.d("geolocation handling receive of stop tracking alarm");
        // Only the preference changes here; stopping the session depends on
        // GeolocationTrackingServiceManager's listener being registered.
        this.trackingPreferences.setTrackingEnabledByUser(false);
    }
}
