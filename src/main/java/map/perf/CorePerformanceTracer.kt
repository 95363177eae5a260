package map.perf

/**
 * Hears the start and the stop of each measured step of the reservation map.
 */
interface CorePerformanceTracer {
    fun onStart(metric: ReservationMetric)

    fun onStop(metric: ReservationMetric)
}
