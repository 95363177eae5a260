/*
 * Dagger factory for GeolocationTrackingServiceManager. get resolves most dependencies at call
 * time, but passes the tracking session and mobile properties through as providers: the manager
 * creates a session on demand and reads properties only in doPostLogin, after login. The static
 * create and newInstance let generated code build the factory or the manager directly.
 */
package com.zennetec.mobilesky.location;

import android.app.PendingIntent;

import app.util.AlarmScheduler;

import com.zennetec.sdk.properties.DurationLabels;

import geolocation.GeolocationPreferences;
import geolocation.GeolocationTrackingManager;

import permission.PermissionFacade;

import app.data2.SdkManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GeolocationTrackingServiceManagerFactory implements Factory<GeolocationTrackingServiceManager> {
    /**
     * Supplies the scheduler that the manager uses for the repeating upload alarm, through
     * scheduleRepeating and cancelRepeating.
     */
    private final Provider<AlarmScheduler> alarmManagerProvider;
    /**
     * The PendingIntent is shared between scheduling and cancelling, so both calls target the same
     * alarm.
     */
    private final Provider<PendingIntent> alarmIntentProvider;
    private final Provider<SdkManager> loginManagerProvider;
    private final Provider<PermissionFacade> permissionCheckerProvider;
    /**
     * Handed over unresolved so that the properties read in doPostLogin reflect the state after
     * login.
     */
    private final Provider<DurationLabels> mobilePropertiesProvider;
    /**
     * Supplies the scheduler that the manager uses for the tracking stop alarm, through
     * scheduleAlarm and scheduleAlarmAt.
     */
    private final Provider<geolocation.AlarmScheduler> locationTrackerProvider;
    /**
     * Handed over unresolved so that startTracking can obtain a new session whenever none is
     * active.
     */
    private final Provider<GeolocationTrackingManager> sessionProvider;
    private final Provider<GeolocationPreferences> trackingPreferencesProvider;

    public GeolocationTrackingServiceManagerFactory(Provider<SdkManager> loginManagerProvider, Provider<GeolocationTrackingManager> sessionProvider, Provider<GeolocationPreferences> trackingPreferencesProvider, Provider<AlarmScheduler> alarmManagerProvider, Provider<PermissionFacade> permissionCheckerProvider, Provider<DurationLabels> mobilePropertiesProvider, Provider<geolocation.AlarmScheduler> locationTrackerProvider, Provider<PendingIntent> alarmIntentProvider) {
        this.loginManagerProvider = loginManagerProvider;
        this.sessionProvider = sessionProvider;
        this.trackingPreferencesProvider = trackingPreferencesProvider;
        this.alarmManagerProvider = alarmManagerProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.mobilePropertiesProvider = mobilePropertiesProvider;
        this.locationTrackerProvider = locationTrackerProvider;
        this.alarmIntentProvider = alarmIntentProvider;
    }

    @Override
    public GeolocationTrackingServiceManager get() {
        // Argument order follows the manager constructor, not the field order; keep them aligned
        // when adding a dependency.
        return newInstance(this.loginManagerProvider.get(), this.sessionProvider, this.trackingPreferencesProvider.get(), this.alarmManagerProvider.get(), this.permissionCheckerProvider.get(), this.mobilePropertiesProvider, this.locationTrackerProvider.get(), this.alarmIntentProvider.get());
    }

    public static GeolocationTrackingServiceManagerFactory create(Provider<SdkManager> loginManagerProvider, Provider<GeolocationTrackingManager> sessionProvider, Provider<GeolocationPreferences> trackingPreferencesProvider, Provider<AlarmScheduler> alarmManagerProvider, Provider<PermissionFacade> permissionCheckerProvider, Provider<DurationLabels> mobilePropertiesProvider, Provider<geolocation.AlarmScheduler> locationTrackerProvider, Provider<PendingIntent> alarmIntentProvider) {
        return new GeolocationTrackingServiceManagerFactory(loginManagerProvider, sessionProvider, trackingPreferencesProvider, alarmManagerProvider, permissionCheckerProvider, mobilePropertiesProvider, locationTrackerProvider, alarmIntentProvider);
    }

    public static GeolocationTrackingServiceManager newInstance(SdkManager loginManager, Provider<GeolocationTrackingManager> sessionProvider, GeolocationPreferences trackingPreferences, AlarmScheduler alarmManager, PermissionFacade permissionChecker, Provider<DurationLabels> mobilePropertiesProvider, geolocation.AlarmScheduler locationTracker, PendingIntent alarmIntent) {
        // The manager constructor registers with the SdkManager, so each instance built here
        // starts receiving login events at once.
        return new GeolocationTrackingServiceManager(loginManager, sessionProvider, trackingPreferences, alarmManager, permissionChecker, mobilePropertiesProvider, locationTracker, alarmIntent);
    }
}
