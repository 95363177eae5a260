package map.perf

import javax.inject.Inject

/**
 * Starts and stops the measured steps of the fentelin map; each call is handed to the tracer.
 */
class IndoorMapFentelinPerformanceTracker @Inject constructor(
    private val tracer: FramePerformanceTracer
) {
    fun start(metric: FentelinMetric) {
        tracer.onStart(metric)
    }

    fun stop(metric: FentelinMetric) {
        tracer.onStop(metric)
    }
}
