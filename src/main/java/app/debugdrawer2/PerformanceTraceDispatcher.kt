/*
 * Sends trace events to two places. Each start and completion goes to the injected Tracer, and
 * only events whose isTracked is true also go to DebugTraceRepository for the debug drawer. Starts
 * come from recordTrace, recordTraceBundle and trackApiStart. Completions come from completeTrace
 * and from trackScreen, which completes an ApiTrace named after the screen.
 */
package app.debugdrawer2

import app.analytics.trace.TraceAttribute
import app.analytics.trace.TraceEvent
import app.analytics.trace.TraceEventFactory
import app.analytics.trace.TraceMetadataBundle
import app.data2.AnalyticsTracker

class PerformanceTraceDispatcher(
    private val performanceAnalyticsTracker: Tracer,
    private val debugDrawerRepository: DebugTraceRepository
) : AnalyticsTracker {

    override fun trackScreen(name: String) {
        completeTrace(TraceEvent.ApiTrace(name))
    }

    override fun trackApiStart(name: String, attributes: Map<TraceAttribute, String>) {
        recordTraceBundle(TraceEventFactory.createApiTrace(name, attributes))
    }

    fun recordTrace(trace: TraceEvent) {
        val attributes = emptyMap<String, String>()

        performanceAnalyticsTracker.startCustomTrace(trace.traceName, attributes)

        if (trace.isTracked) {
            debugDrawerRepository.startTrace(trace.traceName, attributes)
        }
    }

    fun recordTraceBundle(traceMetadataBundle: TraceMetadataBundle) {
        val trace = traceMetadataBundle.trace
        val attributes = traceMetadataBundle.traceAttributes
            .map { entry -> entry.key.name to entry.value }
            .toMap()

        performanceAnalyticsTracker.startCustomTrace(trace.traceName, attributes)

        if (trace.isTracked) {
            debugDrawerRepository.startTrace(trace.traceName, attributes)
        }
    }

    fun completeTrace(performanceTrace: TraceEvent) {
        // On the Tracer, startTrace is the call that ends the running trace with this name.
        performanceAnalyticsTracker.startTrace(performanceTrace.traceName)

        if (performanceTrace.isTracked) {
            debugDrawerRepository.stopTrace(performanceTrace.traceName)
        }
    }
}
