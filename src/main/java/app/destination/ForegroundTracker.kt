/*
 * Tracks whether any activity is in the foreground through activity lifecycle callbacks. A resume
 * cancels any pending timer and marks the app foreground at once; a pause schedules a timer that
 * clears the flag after two seconds. Moving between activities pauses one and resumes the next, so
 * the timer is cancelled before it fires and the flag stays true. Timer changes run under the
 * instance's monitor, and the flag is volatile so isInForeground can be read from any thread.
 */
package app.destination

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.Logger
import java.util.Timer
import java.util.TimerTask

class ForegroundTracker(application: Application, private val timerProvider: TimerProvider) {

    @Volatile
    private var inForeground = false
    private var backgroundTimer: Timer? = null

    val isInForeground get() = inForeground

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) = stopBackgroundTimer()
            override fun onActivityPaused(activity: Activity) = startBackgroundTimer()
            override fun onActivityDestroyed(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        })
    }

    @Synchronized
    private fun startBackgroundTimer() {
        Logger.info("No activities in foreground - considered backgrounded in $BACKGROUND_DELAY_SECONDS seconds")
        backgroundTimer = timerProvider.get()
        // Captured so the scheduled task can check that it still belongs to the latest timer.
        val timer = backgroundTimer
        backgroundTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Locks the tracker itself; a bare this here would refer to the TimerTask.
                synchronized(this@ForegroundTracker) {
                    // Skips the update when a resume cleared or replaced the timer after this task
                    // began, e.g. a resume landing just as the delay expires.
                    if (backgroundTimer === timer) {
                        Logger.log("Application no longer in foreground")
                        inForeground = false
                    }
                }
            }
        }, BACKGROUND_DELAY_SECONDS * 1000L)
    }

    @Synchronized
    private fun stopBackgroundTimer() {
        backgroundTimer?.cancel()
        backgroundTimer = null
        // Set at once on resume, without waiting for any delay.
        inForeground = true
        Logger.info("Activity is in foreground")
    }

    companion object {
        /**
         * Multiplied by 1000 when scheduling, so 2 becomes a 2000 ms delay.
         */
        private const val BACKGROUND_DELAY_SECONDS = 2L
    }
}
