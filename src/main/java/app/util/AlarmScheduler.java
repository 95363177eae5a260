/*
 * Wraps an AlarmManager to start and stop one repeating wake-up event identified by a
 * PendingIntent. Calls are no-ops when no manager was supplied, and failures while scheduling are
 * logged instead of thrown.
 */
package app.util;

import android.app.AlarmManager;
import android.app.PendingIntent;

import logging.Logger;

public class AlarmScheduler {

    private AlarmManager alarmManager;

    public AlarmScheduler(AlarmManager alarmManager) {
        this.alarmManager = alarmManager;
    }

    /**
     * RTC_WAKEUP reads triggerTime as wall-clock milliseconds and wakes the device. The inexact
     * variant lets the system shift and batch deliveries. If the platform refuses the alarm, the
     * exception is logged and the caller gets no signal.
     */
    public void scheduleRepeating(long triggerTime, long intervalTime, PendingIntent pendingEvent) {
        Logger.debug("Scheduling repeating event");
        try {
            if (alarmManager != null) {
                alarmManager.setInexactRepeating(
                        AlarmManager.RTC_WAKEUP,
                        triggerTime,
                        intervalTime,
                        pendingEvent);
            }
        } catch (IllegalStateException | SecurityException exception) {
            LogDispatcher.logError(
                    exception,
                    "Max concurrent alarms reached. Crash seen on Samsung devices, but never seen on Pixels");
        }
    }

    /**
     * Cancels whatever alarm matches this PendingIntent, so pass one equal to the one given to
     * scheduleRepeating.
     */
    public void cancelRepeating(PendingIntent pendingEvent) {
        Logger.debug("Stopping repeating event");
        if (alarmManager != null) {
            alarmManager.cancel(pendingEvent);
        }
    }
}
