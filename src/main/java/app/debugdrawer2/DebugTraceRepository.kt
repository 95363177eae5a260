/*
 * Collects DebugTrace objects for the debug drawer and acts as a MetricRecorder that attaches each
 * reported network call to the traces still running. startTrace, stopTrace and both record methods
 * first ask shouldCollectDebugDrawerTraceProvider, so collection can be switched on or off at
 * runtime. After a change they post the traces list itself to tracesLiveData, so observers get the
 * same mutable list rather than a snapshot. startTrace creates and starts a trace, the record
 * methods add details to it, and stopTrace completes it.
 */
package app.debugdrawer2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.analytics.trace.TraceAttribute
import app.analytics.trace.TraceEvent
import app.data2.MetricRecorder
import app.data2.RestClient
import javax.inject.Provider

class DebugTraceRepository(
    private var restClientProvider: Provider<RestClient?>,
    private var shouldCollectDebugDrawerTraceProvider: Provider<Boolean>
) : MetricRecorder {

    private val traces = ArrayList<DebugTrace>()

    private val tracesLiveData = MutableLiveData<List<DebugTrace>>()

    fun clearTraces() {
        // Each trace is cancelled first, which disposes its pending transaction-info fetch before
        // the list is emptied.
        traces.forEach { it.cancel() }
        traces.clear()
        tracesLiveData.postValue(traces)
    }

    fun getCompletedTraces() = traces.filter { it.state == ProgressState.COMPLETE }.toList()

    fun getTrace(index: Int): DebugTrace? = traces.getOrNull(index)

    fun getTraces(): ArrayList<DebugTrace> = traces

    fun getDebugTraceHistory(): LiveData<List<DebugTrace>> = tracesLiveData

    fun getLastTrace() = traces.lastOrNull()

    fun getLastTraceLiveData(): LiveData<DebugTrace?> =
            getDebugTraceHistory().map { debugTraceList -> lastTrace(debugTraceList) }

    fun startTrace(traceName: String, attributes: Map<String, String>) {
        if (!shouldCollectDebugDrawerTraceProvider.get()) {
            return
        }
        val displayName = resolveTraceName(traceName, attributes)
        // The index equals the trace's position in the list, and indices restart from 0 after
        // clearTraces.
        val trace = DebugTrace(traces.size, traceName, attributes, displayName, restClientProvider.get())
        trace.start()
        traces.add(trace)
        tracesLiveData.postValue(traces)
    }

    fun stopTrace(traceName: String) {
        if (!shouldCollectDebugDrawerTraceProvider.get()) {
            return
        }
        // Every running trace with this name is completed, so two overlapping starts of the same
        // name end together.
        val inProgressTraces = traces.filter {
            it.traceName == traceName && it.state == ProgressState.IN_PROGRESS
        }

        if (inProgressTraces.isEmpty()) {
            return
        }

        inProgressTraces.forEach { it.complete() }
        tracesLiveData.postValue(traces)
    }

    private fun resolveTraceName(traceName: String, attributes: Map<String, String>): String {
        // For the two known events the display name embeds one attribute. An applet trace whose
        // name attribute is Inbox becomes the event's traceName, then ": ", the attribute key and
        // "=Inbox". A missing attribute appears as the text null.
        return when (traceName) {
            TraceEvent.OpenApplet.traceName -> formatAttribute(
                TraceEvent.OpenApplet,
                TraceAttribute.Name,
                attributes[TraceAttribute.Name.key]
            )
            TraceEvent.LoadWebView.traceName -> formatAttribute(
                TraceEvent.LoadWebView,
                TraceAttribute.Title,
                attributes[TraceAttribute.Title.key]
            )
            else -> traceName
        }
    }

    private fun lastTrace(traces: List<DebugTrace>) = traces.lastOrNull()

    private fun formatAttribute(trace: TraceEvent, attribute: TraceAttribute, value: String?) =
            "${trace.traceName}: ${attribute.key}=$value"

    override fun record(path: String, duration: Long) {
        if (!shouldCollectDebugDrawerTraceProvider.get()) {
            return
        }
        // Each in-progress trace receives the same path and duration, so traces that overlap in
        // time all list the call.
        val inProgressTraces = traces.filter { it.state == ProgressState.IN_PROGRESS }
        inProgressTraces.forEach {
            it.addSuccessDetail(path, duration)
        }
        tracesLiveData.postValue(traces)
    }

    override fun recordWithDetail(path: String, error: String?, duration: Long) {
        if (!shouldCollectDebugDrawerTraceProvider.get()) {
            return
        }

        val inProgressTraces = traces.filter { it.state == ProgressState.IN_PROGRESS }
        inProgressTraces.forEach {
            it.addErrorDetail(path, duration, error)
        }
        tracesLiveData.postValue(traces)
    }
}
