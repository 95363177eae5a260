package map.perf

import app.analytics.trace.TraceEvent

/**
 * The measured steps of the reservation map, each with the trace it reports.
 */
enum class ReservationMetric(val trace: TraceEvent) {
    RESERVATION_LOAD(TraceEvent.ReservationLoadCustomMap),
    RESERVATION_FLOOR_LIST_LOAD(TraceEvent.ReservationLoadCustomMapFloorList),
    RESERVATION_SWITCH_FLOOR_LOAD(TraceEvent.ReservationCustomMapFloorSwitch),
}
