/*
 * Forwards parameter-screen trace events to a trace dispatcher. startTrace and stopTrace open and
 * complete OpenParameterScreen, and startDocumentTrace records a bundle built from the document
 * id.
 */
package app.di

import app.analytics.trace.TraceEvent
import app.analytics.trace.TraceEventFactory
import app.debugdrawer2.PerformanceTraceDispatcher

class ParameterPerformanceTracer(private val performanceTraceRepository: PerformanceTraceDispatcher) {

    fun startTrace() {
        performanceTraceRepository.recordTrace(TraceEvent.OpenParameterScreen)
    }

    fun startDocumentTrace(documentId: String) {
        performanceTraceRepository.recordTraceBundle(
            TraceEventFactory.createFetchParameterScreenContentTrace(documentId)
        )
    }

    fun stopTrace() {
        performanceTraceRepository.completeTrace(TraceEvent.OpenParameterScreen)
    }

    /**
     * Ends FetchParameterScreenContent with completeTrace, the same call stopTrace uses for the
     * screen trace.
     */
    fun cancelTrace() {
        performanceTraceRepository.completeTrace(TraceEvent.FetchParameterScreenContent)
    }
}
