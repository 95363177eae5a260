/*
 * Keeps a wake-up alarm on the given PendingIntent in step with the tracking preferences: a change
 * to the tracked duration, or turning tracking on, reschedules it, and turning tracking off
 * cancels it. Every schedule or cancel also writes the stop time back to preferences, with 0
 * meaning no alarm.
 */
package geolocation;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import timber.log.Timber;

/**
 * This will set an alarm based on how long the user wants the tracking service to run.
 */

public class AlarmScheduler {

    private final AlarmManager alarmManager;
    private final PendingIntent alarmIntent;
    private GeolocationPreferences preferences;

    /**
     * The preferenceListener field initializer runs before this body, so the listener is non-null
     * when it is registered; nothing in this class unregisters it.
     */
    AlarmScheduler(AlarmManager alarmManager, GeolocationPreferences preferences, PendingIntent alarmIntent) {
        this.alarmManager = alarmManager;
        this.preferences = preferences;
        this.alarmIntent = alarmIntent;

        preferences.registerListener(preferenceListener);
    }

    private void cancelAlarm() {
        Timber.d("geolocation canceling alarm");
        preferences.setTrackingStopTime(0);
        alarmManager.cancel(alarmIntent);
    }

    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly, so an
     * inline lambda could be garbage collected and stop firing.
     */
    final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = (sharedPreferences, key) -> onPreferenceChanged(sharedPreferences, key);

    /**
     * Keys other than these two, including the stop-time key this class writes itself, are
     * ignored, so storing the stop time never re-enters scheduling.
     */
    private void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Timber.d("geolocation shared pref change for key: %s", key);
        if (key.equals("TRACKED_DURATION_KEY")) {
            scheduleAlarm();
        } else if (key.equals("TRACKING_ENABLED_BY_USER_KEY")) {
            if (preferences.isTrackingEnabledByUser()) {
                scheduleAlarm();
            } else {
                cancelAlarm();
            }
        }
    }

    /**
     * The duration is in hours and 0 cancels instead. With the default of 8 the alarm fires 8 *
     * 3,600,000 = 28,800,000 ms from now; setExact replaces any earlier alarm on the same
     * PendingIntent.
     */
    public void scheduleAlarm() {
        int trackedDuration = preferences.getTrackedDuration();
        if (trackedDuration == 0) {
            cancelAlarm();
            return;
        }
        // hours to milliseconds
        long interval = trackedDuration * 3600000L;
        long triggerStopTime = interval + System.currentTimeMillis();
        Timber.d("geolocation scheduling alarm for %s", SimpleDateFormat.getDateTimeInstance().format(new Date(triggerStopTime)));
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerStopTime, alarmIntent);
        preferences.setTrackingStopTime(triggerStopTime);
    }

    /**
     * Arms the alarm at an absolute wall-clock time in ms. A value of 0 or less cancels the alarm
     * and stores 0.
     */
    public void scheduleAlarmAt(long stopTime) {
        if (stopTime > 0) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, stopTime, alarmIntent);
            preferences.setTrackingStopTime(stopTime);
        } else {
            cancelAlarm();
        }
    }
}
