package app.reservation2

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservableUiItemResponse

import app.custommap3.InputResolver
import app.indoormap.analytics.IndoorMapEventTracker as Analytics
import app.mvi.StateHolder
import app.reservation.ReservationData
import indoormap.map.TagRepository
import indoormap.reservation.IndoorMapReservationContract
import indoormap.reservation.ReservationUiEvent
import indoormap.reservation.ScreenDimensions

import kotlinx.coroutines.flow.MutableSharedFlow

import kotlinx.coroutines.CoroutineScope

/**
 * A state holder over the reservation map state and MapControllerState that also exposes the
 * tag repository, template and reservation data.
 */
interface ReservationPresenter : StateHolder<IndoorMapReservationContract.MapState, MapControllerState> {
    fun tagRepository(): TagRepository
    fun getReservationTemplate(): IndoorMapTemplateModel.ReservationTemplateModel
    fun reservationData(): ReservationData
    /**
     * The reservation data arrives as a parameter and is not read from reservationData().
     */
    suspend fun reserve(
            flowCollector: MutableSharedFlow<ReservationUiEvent>,
            analyticsTracker: Analytics,
            reservationData: ReservationData,
            screenDimensions: ScreenDimensions,
            inputResolver: InputResolver
    ): Result<Unit>
    /**
     * Receives the template, scope, repository and rule as arguments.
     */
    suspend fun startReservation(
            templateModel: IndoorMapTemplateModel.ReservationTemplateModel,
            coroutineScope: CoroutineScope,
            eventFlowCollector: MutableSharedFlow<ReservationUiEvent>,
            tagRepository: TagRepository,
            analyticsTracker: Analytics,
            reservation: ReservationData,
            screenDimensions: ScreenDimensions,
            inputResolver: InputResolver,
            collaborators: ReservableUiItemResponse
    )
}
