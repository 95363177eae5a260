package com.zennetec.mobilesky.utils

import logging.Logger

/**
 * Timing utility for ad-hoc performance measurements.
 */
class PerformanceTimer {
    companion object {

        /**
         * This map is shared by every caller. Starting the same label again overwrites its earlier
         * start time.
         */
        private var timers = mutableMapOf<String, Long>()

        /**
         * Stop a timer with a label. The delta (if non-null) in milliseconds will be displayed in the logs.
         * @return Delta in milliseconds if timer was started or null otherwise.
         */
        @JvmStatic
        fun stopTimer(label: String): Long? {
            val end = System.currentTimeMillis()
            // Removing the entry means each start can be stopped once. A second stop logs "never
            // started" and returns null.
            val start = timers.remove(label)

            var delta: Long? = null
            if (start == null)
                Logger.i("Timer '${label}' never started; ending at $end")
            else {
                delta = end - start
                Logger.i("Timer '${label}' delta: ${delta}ms")
            }

            return delta
        }

        /**
         * Start a timer with a label.
         */
        @JvmStatic
        fun startTimer(label: String) {
            Logger.i("Timer '${label}' started")
            timers[label] = System.currentTimeMillis()
        }
    }
}
