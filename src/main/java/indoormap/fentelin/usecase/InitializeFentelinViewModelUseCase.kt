/*
 * Runs the initialization for the InitServiceNow event, in a fixed order: fetch the controller,
 * compute the route, initialize the presenter, then track analytics. Each of the three exits shown
 * calls perf.stop for FENTELIN_LOAD once before returning. A failure in either of the first two
 * steps returns early, so the presenter is not initialized and the map-open event is not tracked.
 */
package indoormap.fentelin.usecase

import app.indoormap.analytics.AnalyticsEvent
import app.indoormap.analytics.FentelinEventTracker as IndoorMapEventTracker
import app.coroutines.failure
import app.coroutines.successUnit
import app.data.DocumentDataSource
import app.data.MapEvent as MapControllerConfig
import app.navigation3.FentelinPresenter
import indoormap.fentelin3.MapEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import map.perf.FentelinMetric as PerformanceTrace
import map.perf.IndoorMapFentelinPerformanceTracker as PerformanceTraceRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the map controller, computes the route and initializes the presenter. Along the way it
 * closes the FENTELIN_LOAD performance trace.
 */
class InitializeFentelinViewModelUseCase(
    private val mapControllerProvider: DocumentDataSource,
    private val indoorMapEventTracker: IndoorMapEventTracker,
) {

    /**
     * The returned Result carries the first failure, from either the controller fetch or the route
     * computation.
     */
    suspend fun initializeFentelinViewModel(
        scope: CoroutineScope,
        effects: MutableSharedFlow<MapEvent.ViewEffect>,
        initEvent: MapEvent.FentelinEvent.InitEvent,
        presenter: FentelinPresenter,
        perf: PerformanceTraceRepository,
    ): Result<Unit> {
        val configuration = initEvent.indoorMapTemplateModel
        return when (initEvent) {
            is MapEvent.FentelinEvent.InitEvent.InitServiceNow -> {
                // The event's serviceNowMapController is wrapped in a MapControllerEvent to
                // request the controller.
                val mapControllerResult = mapControllerProvider.fetchLists(
                    MapControllerConfig.MapControllerEvent(initEvent.serviceNowMapController)
                )
                // The trace is ended before the early return, so a failed controller fetch does
                // not leave FENTELIN_LOAD open.
                mapControllerResult.exceptionOrNull()?.let {
                    perf.stop(PerformanceTrace.FENTELIN_LOAD)
                    return it.failure()
                }
                val mapController = mapControllerResult.getOrThrow()
                val fentelinRouteResult =
                    mapController.computeFentelinRoute(scope, configuration)

                // getOrElse runs its block only on failure, and the return inside it exits the
                // whole method.
                val fentelinRoute = fentelinRouteResult.getOrElse {
                    perf.stop(PerformanceTrace.FENTELIN_LOAD)
                    return it.failure()
                }
                // The computed route pair is split into its first and second parts for the
                // presenter, together with the same scope and effects flow that were passed in.
                presenter.initializeMap(
                    scope,
                    mapController,
                    effects,
                    configuration,
                    fentelinRoute.first,
                    fentelinRoute.second
                )

                // The map-open event is tracked only after the presenter has been initialized, and
                // before the trace is stopped.
                indoorMapEventTracker.track(AnalyticsEvent.FENTELIN_MAP_OPEN)
                perf.stop(PerformanceTrace.FENTELIN_LOAD)
                Result.successUnit()
            }
        }
    }
}
