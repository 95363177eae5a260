/*
 * Forwards start and stop events for frame-performance metrics to a trace dispatcher. Each event
 * first logs the metric's trace name, then hands that trace to recordTrace on start or
 * completeTrace on stop.
 */
package map.perf

import logging.Logger
import app.debugdrawer2.PerformanceTraceDispatcher as PerformanceTraceRepository

class FentelinTraceListener (
    private val performanceTraceRepository: PerformanceTraceRepository
) : FramePerformanceTracer {
    override fun onStart(metric: FentelinMetric) {
        Logger.info("MapFentelinPerformanceTrace START- Event | ${metric.trace.traceName}")
        // The caller decides when onStop runs and so when completeTrace gets the trace.
        performanceTraceRepository.recordTrace(metric.trace)
    }

    override fun onStop(metric: FentelinMetric) {
        Logger.info("MapFentelinPerformanceTrace STOP- Event | ${metric.trace.traceName}")
        performanceTraceRepository.completeTrace(metric.trace)
    }
}
