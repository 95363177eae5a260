package indoormap.reservation

import app.indoormap.analytics.IndoorMapEvent
import app.indoormap.analytics.IndoorMapsAnalyticsParameters
import app.reservation.ReservationData
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservableUiItemResponse

/**
 * What the reservation map starts from: the input's reservation data, the analytics parameters of
 * the screen, the event reported when the map opens, and the reservable items of the first floor.
 */
data class ReservationScreenInput(
    val reservationData: ReservationData,
    val analyticsParams: IndoorMapsAnalyticsParameters,
    val analyticsEvent: IndoorMapEvent,
    val reservableUiItems: ReservableUiItemResponse,
)
