package com.zennetec.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.lifecycle.AppStateListener
import app.lifecycle.TimedBackgroundHandler
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArraySet
import timber.log.Timber

/**
 * Registers itself with the process lifecycle when constructed. When the app stops, a timer
 * starts. If the app stays in the background for timeoutSeconds, listeners get onBackground, and
 * the next ON_START sends onForeground once.
 */
internal class TimedBackgroundLifecycleObserver : TimedBackgroundHandler {
    @Volatile
    private var backgroundTimer: Timer? = null
    private var timeoutSeconds = 5L
    private val listeners = CopyOnWriteArraySet<AppStateListener>()
    private var expired = false

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        Timber.d("App foregrounded")
        // Returning before the timeout cancels the pending expiry, so listeners hear nothing for
        // short trips to the background.
        synchronized(this) {
            backgroundTimer?.cancel()
            backgroundTimer = null

            // onForeground follows only an expiry, and clearing the flag keeps it to once per expiry.
            if (expired) {
                expired = false
                listeners.forEach { it.onForeground() }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        Timber.d("App backgrounded, starting background timer")

        // Listeners are told once the app has stayed in the background for timeoutSeconds.
        backgroundTimer = Timer(true).also { timer ->
            timer.schedule(object : TimerTask() {
                // Runs on the timer's own daemon thread, not the main thread. The delay is 1000 *
                // 5 = 5000 ms with the default timeout.
                override fun run() {
                    Timber.d("%d sections elapsed; triggering listeners", timeoutSeconds)

                    synchronized(this@TimedBackgroundLifecycleObserver) {
                        if (backgroundTimer !== timer) return
                        expired = true
                        listeners.forEach {
                            it.onBackground()
                        }
                    }
                }
            }, 1000 * timeoutSeconds)
        }
    }

    /**
     * Removes the listener and returns true only if it was registered.
     */
    override fun shouldRetain(listener: AppStateListener): Boolean {
        return listeners.remove(listener)
    }

    /**
     * Adds the listener and returns false if it was already in the set.
     */
    override fun shouldRefresh(listener: AppStateListener): Boolean {
        return listeners.add(listener)
    }

    /**
     * Drops every listener but leaves a running timer and the expired flag as they are.
     */
    override fun reset() {
        listeners.clear()
    }
}
