/*
 * Forwards search suggestion timing events to PerformanceTraceDispatcher. Each record call opens a
 * trace with a bundle that carries the query term. The matching complete call passes only the
 * event type, for either loading or deleting suggestions.
 */
package app.globalsearch

import app.analytics.trace.TraceEvent
import app.analytics.trace.TraceEventFactory
import app.debugdrawer2.PerformanceTraceDispatcher

class SearchPerformanceTracker(private val performanceTraceRepository: PerformanceTraceDispatcher) {
    fun recordDeleteSuggestionTrace(queryTerm: String) {
        performanceTraceRepository.recordTraceBundle(TraceEventFactory
                .createDeleteSearchSuggestion(queryTerm))
    }

    fun recordLoadSuggestionTrace(queryTerm: String) {
        performanceTraceRepository.recordTraceBundle(TraceEventFactory
                .createLoadSearchSuggestion(queryTerm))
    }

    fun completeDeleteSuggestionTrace() {
        performanceTraceRepository.completeTrace(TraceEvent.DeleteSearchSuggestion)
    }

    fun completeLoadSuggestionTrace() {
        performanceTraceRepository.completeTrace(TraceEvent.LoadSearchSuggestion)
    }
}
