package app.indoormap.analytics

import com.zennetec.sdk.analytics.AnalyticsTracker

/**
 * The events of the fentelin (directions) map, each with the analytics event it is sent as.
 */
enum class AnalyticsEvent(val eventType: AnalyticsTracker.EventName) {
    FENTELIN_MAP_OPEN(AnalyticsTracker.EventName.FENTELIN_MAP_OPEN),
    FENTELIN_ROUTE_OVERVIEW_OPEN(AnalyticsTracker.EventName.FENTELIN_ROUTE_OVERVIEW_OPEN),
    FENTELIN_VIEW_STEPS_TAP(AnalyticsTracker.EventName.FENTELIN_VIEW_STEPS_TAP),
    FENTELIN_MAP_CLOSE(AnalyticsTracker.EventName.FENTELIN_MAP_CLOSE),
}
