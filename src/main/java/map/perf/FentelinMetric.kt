package map.perf

import app.analytics.trace.TraceEvent

/**
 * The measured steps of the fentelin (directions) map, each with the trace it reports.
 */
enum class FentelinMetric(val trace: TraceEvent) {
    FENTELIN_LOAD(TraceEvent.LoadCustomMap),
    FENTELIN_EDIT_START_LOCATION_LOAD(TraceEvent.LoadStartLocationCustomMap),
    FENTELIN_SWITCH_FLOOR_LOAD(TraceEvent.CustomMapFloorSwitch),
}
