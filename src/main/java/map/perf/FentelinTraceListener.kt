package map.perf

import logging.Logger2
import performance.PerformanceTraceRepository

class FentelinTraceListener (
    private val performanceTraceRepository: PerformanceTraceRepository
) : FentelinMetricListener {
    /**
     * Records the trace. onStop later completes the same metric.trace object.
     */
    override fun onStart(metric: FentelinMetric) {
        Logger2.info("MapFentelinPerformanceTrace START- Event | ${metric.trace.name}")
        performanceTraceRepository.recordTrace(metric.trace)
    }

    override fun onStop(metric: FentelinMetric) {
        Logger2.info("MapFentelinPerformanceTrace STOP- Event | ${metric.trace.name}")
        performanceTraceRepository.completeTrace(metric.trace)
    }
}
