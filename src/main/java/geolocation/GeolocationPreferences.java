/*
 * Typed getters and setters over a SharedPreferences store named geo_preferences, which the
 * PreferencesStore base class supplies. Each value lives under a fixed string key. AlarmScheduler
 * compares change-event keys against two of these strings, so renaming a key here breaks its
 * scheduling.
 */
package geolocation;

import android.content.SharedPreferences;

import app.storage.PreferencesProvider;

import app.util.PreferencesStore;

public class GeolocationPreferences extends PreferencesStore {

    public GeolocationPreferences(PreferencesProvider preferencesProvider) {
        super(preferencesProvider);
    }

    /**
     * Hours of tracking, 8 when never set. AlarmScheduler cancels its alarm when this is 0.
     */
    public int getTrackedDuration() {
        return preferences.getInt("TRACKED_DURATION_KEY", 8);
    }

    public void setTrackedDuration(int trackedDuration) {
        putInt("TRACKED_DURATION_KEY", trackedDuration);
    }

    public boolean isTrackingPermissionGranted() {
        return preferences.getBoolean("TRACKING_PERMISSION_GRANTED_KEY", false);
    }

    public void setTrackingPermissionGranted(boolean trackingPermissionGranted) {
        putBoolean("TRACKING_PERMISSION_GRANTED_KEY", trackingPermissionGranted);
    }

    /**
     * The epoch milliseconds at which tracking ends. It is 0 when no alarm is set, which is also
     * the default.
     */
    public long getTrackingStopTime() {
        return preferences.getLong("TRACKING_STOP_TIME_KEY", 0);
    }

    public void setTrackingStopTime(long trackingStopTime) {
        putLong("TRACKING_STOP_TIME_KEY", trackingStopTime);
    }

    public boolean isTrackingEnabledByUser() {
        return preferences.getBoolean("TRACKING_ENABLED_BY_USER_KEY", false);
    }

    /**
     * Unlike isTrackingEnabledByUser, this tells an unset value apart from an explicit false.
     */
    public boolean hasTrackingEnabledByUserSetting() {
        return preferences.contains("TRACKING_ENABLED_BY_USER_KEY");
    }

    public void setTrackingEnabledByUser(boolean trackingEnabledByUser) {
        putBoolean("TRACKING_ENABLED_BY_USER_KEY", trackingEnabledByUser);
    }

    public boolean isTrackingRestartAllowed() {
        return preferences.getBoolean("IS_TRACKING_RESTART_ALLOWED_KEY", false);
    }

    public void setTrackingRestartAllowed(boolean trackingRestartsAllowed) {
        putBoolean("IS_TRACKING_RESTART_ALLOWED_KEY", trackingRestartsAllowed);
    }

    /**
     * Registers straight on the underlying SharedPreferences, so the listener fires for writes
     * made through any setter here.
     */
    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    @Override
    protected String getPreferencesName() {
        return "geo_preferences";
    }

    @Override
    public void clear() {
    }
}
