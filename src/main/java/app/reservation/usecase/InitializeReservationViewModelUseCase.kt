/*
 * Sets up the reservation screen. It records the analytics event and starts the load timer. It
 * then initialises the tag repository with the scope, starts the reservation on the presenter with
 * the screen's data and collaborators, and looks up the reserved building's tag. The timer is
 * stopped once this chain yields a Result, success or failure. The outcome is reduced to a Unit
 * success or the first failure.
 */
package app.reservation.usecase

import app.indoormap.analytics.IndoorMapEventTracker as AnalyticsTracker
import app.coroutines.successUnit
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import app.custommap3.InputResolver
import indoormap.map.TagRepository
import indoormap.reservation.ReservationScreenInput
import indoormap.reservation.ReservationUiEvent
import indoormap.reservation.ScreenDimensions
import kotlinx.coroutines.flow.MutableSharedFlow
import map.perf.ReservationMetric as PerformanceTrace
import map.perf.IndoorMapReservationPerformanceTracker as PerformanceTracker
import kotlinx.coroutines.CoroutineScope
import app.reservation2.ReservationPresenter

internal class InitializeReservationViewModelUseCase {

    @Suppress("LongParameterList")
    suspend fun execute(
        templateModel: IndoorMapTemplateModel.ReservationTemplateModel,
        tagRepository: TagRepository,
        coroutineScope: CoroutineScope,
        request: ReservationScreenInput,
        presenter: ReservationPresenter,
        analyticsTracker: AnalyticsTracker,
        mapControllerEventFlowCollector: MutableSharedFlow<ReservationUiEvent>,
        screenDimensions: ScreenDimensions,
        inputResolver: InputResolver,
        performanceTracker: PerformanceTracker,
    ): Result<Unit> {

        // The second component of the screen input is unused. The fourth is passed to the
        // presenter as collaborators.
        val (reservationData, _, analyticsEvent, reservableUiItems) = request

        // These calls run before init, so an init failure is still tracked and timed.
        analyticsTracker.track(analyticsEvent)
        performanceTracker.start(PerformanceTrace.RESERVATION_LOAD)

        // The display mode must be saved first. If saving fails, startReservation and findTag are
        // skipped and that failure is returned.
        return tagRepository.init(coroutineScope)
            .mapCatching {
                // This runs inside mapCatching, so an exception here becomes a failed Result and
                // findTag is skipped.
                presenter.startReservation(
                    templateModel = templateModel,
                    coroutineScope = coroutineScope,
                    eventFlowCollector = mapControllerEventFlowCollector,
                    tagRepository = tagRepository,
                    analyticsTracker = analyticsTracker,
                    reservation = reservationData,
                    screenDimensions = screenDimensions,
                    inputResolver = inputResolver,
                    collaborators = reservableUiItems
                )

                // The return value of findTag is dropped by the fold below. Only an exception
                // thrown here or in startReservation turns the outcome into a failure.
                tagRepository.findTag(templateModel.reservedBuildingId)
            }.also { performanceTracker.stop(PerformanceTrace.RESERVATION_LOAD) }
            .fold(
                onSuccess = { Result.successUnit() },
                onFailure = { Result.failure(it) },
            )
    }
}
