package app.viewmodel

import app.analytics.trace.TraceEvent
import app.debugdrawer2.PerformanceTraceDispatcher

/**
 * Times the steps of a custom map screen through the trace dispatcher: loading the map, downloading
 * its bundle, rendering a route and finding the user's position. Each stop completes the trace
 * that the matching start recorded.
 */
class CustomMapPerformanceTracker(private val dispatcher: PerformanceTraceDispatcher) {

    /**
     * Starts the map loading trace, which stopMapLoadingTrace ends.
     */
    fun start() {
        dispatcher.recordTrace(TraceEvent.CustomMapLoad)
    }

    fun stopMapLoadingTrace() {
        dispatcher.completeTrace(TraceEvent.CustomMapLoad)
    }

    fun startTracking() {
        dispatcher.recordTrace(TraceEvent.CustomMapDownload)
    }

    fun stopTracking() {
        dispatcher.completeTrace(TraceEvent.CustomMapDownload)
    }

    fun onDownloadFromCDNStarted() {
        dispatcher.recordTrace(TraceEvent.CustomMapDownload)
    }

    fun onDownloadFromCDNFinished() {
        dispatcher.completeTrace(TraceEvent.CustomMapDownload)
    }

    fun startRouteLoadingTrace() {
        dispatcher.recordTrace(TraceEvent.CustomMapRender)
    }

    fun stopRouteLoadingTrace() {
        dispatcher.completeTrace(TraceEvent.CustomMapRender)
    }

    fun startLocationTrace() {
        dispatcher.recordTrace(TraceEvent.CustomMapIdentifyUserPosition)
    }

    fun stopLocationTrace() {
        dispatcher.completeTrace(TraceEvent.CustomMapIdentifyUserPosition)
    }
}
