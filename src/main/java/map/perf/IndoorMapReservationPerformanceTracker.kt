package map.perf

import javax.inject.Inject

/**
 * Starts and stops the measured steps of the reservation map; each call is handed to the tracer.
 */
class IndoorMapReservationPerformanceTracker @Inject constructor(
    private val tracer: CorePerformanceTracer
) {
    fun start(metric: ReservationMetric) {
        tracer.onStart(metric)
    }

    fun stop(metric: ReservationMetric) {
        tracer.onStop(metric)
    }
}
