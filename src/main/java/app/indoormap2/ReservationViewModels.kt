/*
 * Groups the reservation and parameter view models so both can be passed as one value.
 */
package app.indoormap2

import app.di.ParameterViewModel
import indoormap.reservation.IndoorMapReservationViewModel

data class ReservationViewModels(
    val indoorMapReservationViewModel: IndoorMapReservationViewModel,
    val parameterViewModel: ParameterViewModel
)
