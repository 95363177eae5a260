package map.perf

/**
 * Hears the start and the stop of each measured step of the fentelin map.
 */
interface FramePerformanceTracer {
    fun onStart(metric: FentelinMetric)

    fun onStop(metric: FentelinMetric)
}
