package app.indoormap2

import app.reservation.ReservationData

/**
 * Inputs of IndoorMapReservationWrapperViewModel.
 */
sealed class ReservationAction {

    /**
     * Load the custom map template for this reservation.
     */
    data class Load(val reservationData: ReservationData) : ReservationAction()

    data class MapViewFailed(val throwable: Throwable) : ReservationAction()

    data class MapProviderFailed(val throwable: Throwable) : ReservationAction()

    /**
     * Back to the idle state.
     */
    object Reset : ReservationAction()
}
