/*
 * Lists the states launch waits on: Idle, Success with the template model and reservation data it
 * routes on, and Error with the cause and the error type it renders.
 */
package app.indoormap2

import app.reservation.ReservationData
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel

sealed class ReservationState {
    object Idle : ReservationState()

    data class Success(
        val customMapTemplateModel: CustomMapTemplateModel,
        val reservationData: ReservationData,
    ) : ReservationState()

    data class Error(
        val throwable: Throwable,
        val indoorMapReservationsError: IndoorMapErrorType,
    ) : ReservationState()


}
