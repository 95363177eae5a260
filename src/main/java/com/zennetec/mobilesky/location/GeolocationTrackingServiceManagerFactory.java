package com.zennetec.mobilesky.location;

import android.app.PendingIntent;

import alarm.AlarmScheduler;

import com.zennetec.sdk.properties.DurationLabels;

import geolocation.GeolocationPreferences;
import geolocation.GeolocationSession;
import geolocation.TrackingDurationScheduler;

import permission.PermissionFacade;

import session.LoginManager;

/**
 * Builds the service manager. Session and mobile properties are passed as providers so the manager
 * can resolve them later: a session in startTracking and properties in doPostLogin.
 */
public final class GeolocationTrackingServiceManagerFactory implements mn.e<GeolocationTrackingServiceManager> {
    private final yo.a<AlarmScheduler> alarmManagerProvider;
    private final yo.a<PendingIntent> alarmIntentProvider;
    private final yo.a<LoginManager> loginManagerProvider;
    private final yo.a<PermissionFacade> permissionCheckerProvider;
    private final yo.a<DurationLabels> mobilePropertiesProvider;
    private final yo.a<TrackingDurationScheduler> locationTrackerProvider;
    private final yo.a<GeolocationSession> sessionProvider;
    private final yo.a<GeolocationPreferences> trackingPreferencesProvider;

    public GeolocationTrackingServiceManagerFactory(yo.a<LoginManager> loginManagerProvider, yo.a<GeolocationSession> sessionProvider, yo.a<GeolocationPreferences> trackingPreferencesProvider, yo.a<AlarmScheduler> alarmManagerProvider, yo.a<PermissionFacade> permissionCheckerProvider, yo.a<DurationLabels> mobilePropertiesProvider, yo.a<TrackingDurationScheduler> locationTrackerProvider, yo.a<PendingIntent> alarmIntentProvider) {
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
        // Every call builds a new manager. Its constructor registers it with the login manager and
        // may reset the stored tracking state.
        return newInstance(this.loginManagerProvider.get(), this.sessionProvider, this.trackingPreferencesProvider.get(), this.alarmManagerProvider.get(), this.permissionCheckerProvider.get(), this.mobilePropertiesProvider, this.locationTrackerProvider.get(), this.alarmIntentProvider.get());
    }

    public static GeolocationTrackingServiceManagerFactory create(yo.a<LoginManager> loginManagerProvider, yo.a<GeolocationSession> sessionProvider, yo.a<GeolocationPreferences> trackingPreferencesProvider, yo.a<AlarmScheduler> alarmManagerProvider, yo.a<PermissionFacade> permissionCheckerProvider, yo.a<DurationLabels> mobilePropertiesProvider, yo.a<TrackingDurationScheduler> locationTrackerProvider, yo.a<PendingIntent> alarmIntentProvider) {
        return new GeolocationTrackingServiceManagerFactory(loginManagerProvider, sessionProvider, trackingPreferencesProvider, alarmManagerProvider, permissionCheckerProvider, mobilePropertiesProvider, locationTrackerProvider, alarmIntentProvider);
    }

    /**
     * Creates the manager directly from already-resolved dependencies, leaving only the session
     * and properties as providers.
     */
    public static GeolocationTrackingServiceManager newInstance(LoginManager loginManager, yo.a<GeolocationSession> sessionProvider, GeolocationPreferences trackingPreferences, AlarmScheduler alarmManager, PermissionFacade permissionChecker, yo.a<DurationLabels> mobilePropertiesProvider, TrackingDurationScheduler locationTracker, PendingIntent alarmIntent) {
        return new GeolocationTrackingServiceManager(loginManager, sessionProvider, trackingPreferences, alarmManager, permissionChecker, mobilePropertiesProvider, locationTracker, alarmIntent);
    }
}
