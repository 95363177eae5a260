package indoormap.reservation

import app.indoormap.analytics.IndoorMapEvent
import app.indoormap.analytics.IndoorMapsAnalyticsParameters
import app.reservation.ReservationData

/**
 * What the reservation map loads when it has nothing to reserve: the input's reservation data,
 * the analytics parameters of the screen and the event reported when the map opens.
 */
data class ReservationLoadRequest(
    val reservationData: ReservationData,
    val analyticsParams: IndoorMapsAnalyticsParameters,
    val analyticsEvent: IndoorMapEvent,
)
