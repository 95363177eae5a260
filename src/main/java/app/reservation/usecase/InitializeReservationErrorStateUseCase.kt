/*
 * Loads a reservation for the case where no result will be shown. It records the analytics event,
 * starts the load timer, asks the presenter to reserve, and on success sends one of two initial
 * controller states. The timer is stopped after reserve and send have produced a Result, whether
 * that Result is a success or a failure. The final fold collapses the outcome to a Unit success or
 * to the failure's exception.
 */
package app.reservation.usecase

import app.indoormap.analytics.IndoorMapEventTracker as AnalyticsTracker
import app.reservation2.MapControllerState
import app.reservation2.ReservationPresenter
import app.coroutines.successUnit
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.isNullOrEmpty
import app.custommap3.InputResolver
import indoormap.reservation.ReservationLoadRequest
import indoormap.reservation.ReservationUiEvent
import indoormap.reservation.ScreenDimensions
import kotlinx.coroutines.flow.MutableSharedFlow
import map.perf.ReservationMetric as PerformanceTrace
import map.perf.IndoorMapReservationPerformanceTracker as PerformanceTracker

internal class InitializeReservationErrorStateUseCase {

    suspend fun execute(request: ReservationLoadRequest,
                        presenter: ReservationPresenter,
                        eventFlowCollector: MutableSharedFlow<ReservationUiEvent>,
                        screenDimensions: ScreenDimensions,
                        inputResolver: InputResolver,
                        analyticsTracker: AnalyticsTracker,
                        performanceTracker: PerformanceTracker,
    ): Result<Unit> {

        // The second component of the request is unused here.
        val (reservationData, _, analyticsEvent) = request

        // Tracking and the timer start run before reserve, so they happen even when reserve fails.
        analyticsTracker.track(analyticsEvent)
        performanceTracker.start(PerformanceTrace.RESERVATION_LOAD)

        // The state is sent only after reserve succeeds. mapCatching turns an exception
        // thrown by send into a failed Result.
        return presenter.reserve(
            flowCollector = eventFlowCollector,
            analyticsTracker = analyticsTracker,
            reservationData = reservationData,
            screenDimensions = screenDimensions,
            inputResolver = inputResolver,
        ).mapCatching {
            // Null or empty floor input picks InitWithNothingMatchedYourSearch. Any other input
            // picks InitWithNoAvailableItems. Both states carry the same data and emitter.
            if (reservationData.floorInputValue.isNullOrEmpty()) {
                presenter.send(
                    MapControllerState.InitWithNothingMatchedYourSearch(
                        reservationData = reservationData,
                        sideEffectEmitter = eventFlowCollector,
                    )
                )
            } else {
                presenter.send(
                    MapControllerState.InitWithNoAvailableItems(
                        reservationData = reservationData,
                        sideEffectEmitter = eventFlowCollector,
                    )
                )
            }
        }.also { performanceTracker.stop(PerformanceTrace.RESERVATION_LOAD) }
            .fold(
                onSuccess = { Result.successUnit() },
                onFailure = { Result.failure(it) },
            )
    }
}
