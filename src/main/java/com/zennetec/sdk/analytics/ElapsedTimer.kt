package com.zennetec.sdk.analytics

import app.util.Clock

/**
 * Class responsible for tracking and calculating elapsed time between two events.
 * It uses a [Clock] to track time elapsed in milliseconds.
 * You can call [start] to establish the start time and [getElapsedMillis] calculate the time elapsed since calling [start] in milliseconds.
 */
class ElapsedTimer(private val currentTimeMillisProvider: Clock) {

    /**
     * Stays 0 until start is called, so getElapsedMillis before start returns the raw clock
     * reading rather than an interval.
     */
    private var startTimeMillis: Long = 0

    fun start() {
        this.startTimeMillis = currentTimeMillisProvider.now()
    }

    fun getElapsedMillis(): Long {
        val now = currentTimeMillisProvider.now()
        return now - startTimeMillis
    }
}
