/*
 * Pairs each reservation map event with the AnalyticsTracker event name of the same name, which it
 * holds in eventType.
 */
package app.indoormap.analytics

import com.zennetec.sdk.analytics.AnalyticsTracker

/**
 * The events of the reservation map, each with the analytics event it is sent as.
 */
enum class IndoorMapEvent(val eventType: AnalyticsTracker.EventName) {
    /**
     * Declaration order sets each entry's ordinal, so inserting an entry in the middle shifts the
     * ordinals of every entry after it.
     */
    RESERVATION_MAP_OPEN(AnalyticsTracker.EventName.RESERVATION_MAP_OPEN),
    RESERVATION_MAP_PIN_TAP(AnalyticsTracker.EventName.RESERVATION_MAP_PIN_TAP),
    RESERVATION_MAP_SELECT_SPACES(AnalyticsTracker.EventName.RESERVATION_MAP_SELECT_SPACES),
    RESERVATION_MAP_SWITCH_FLOOR_TAP(AnalyticsTracker.EventName.RESERVATION_MAP_SWITCH_FLOOR_TAP),
    RESERVATION_MAP_SELECTED_SPACES_VIEW_TAP(AnalyticsTracker.EventName.RESERVATION_MAP_SELECTED_SPACES_VIEW_TAP),
    RESERVATION_MAP_DESELECT_SPACES(AnalyticsTracker.EventName.RESERVATION_MAP_DESELECT_SPACES),
    RESERVATION_MAP_CLOSE(AnalyticsTracker.EventName.RESERVATION_MAP_CLOSE),
}
