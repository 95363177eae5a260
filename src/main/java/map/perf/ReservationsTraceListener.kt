/*
 * Forwards reservation performance metrics to a trace dispatcher. Each event first logs its trace
 * name, then records the trace on start or completes it on stop. The two methods are declared with
 * stop first, but the caller decides the order in which they run.
 */
package map.perf

import logging.Logger
import app.debugdrawer2.PerformanceTraceDispatcher as PerformanceTraceRepository

class ReservationsTraceListener(
    private val performanceTraceRepository: PerformanceTraceRepository
) : CorePerformanceTracer {
    override fun onStop(metric: ReservationMetric) {
        Logger.info("MapReservationsPerformanceTrace STOP- Event | ${metric.trace.traceName}")
        performanceTraceRepository.completeTrace(metric.trace)
    }

    override fun onStart(metric: ReservationMetric) {
        Logger.info("MapReservationsPerformanceTrace START- Event | ${metric.trace.traceName}")
        performanceTraceRepository.recordTrace(metric.trace)
    }
}
