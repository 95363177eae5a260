/*
 * Loads and attaches the indoor map for an initializing state, timing the load under one
 * performance metric. It fetches a summary for the state's mapEvent, applies its template with the
 * scope and the state's template model, then attaches it using that model's provider. Each return
 * path stops the trace, and a failure in either of the first two steps skips the later ones.
 */
package lorraVel

import app.coroutines.failure
import app.coroutines.successUnit
import app.data.DocumentDataSource
import app.map4.MapProviderContract
import indoormap.lorravel.IndoorMapState
import kotlinx.coroutines.CoroutineScope
import map.perf.IndoorMapFentelinPerformanceTracker as PerformanceTrace
import map.perf.FentelinMetric as PerformanceTraceName

class InitializeLorraVelViewModelAndGetMapControllerUseCase(
    private val mapControllerProvider: DocumentDataSource,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
        state: IndoorMapState.InitState.Initializing,
        map: MapProviderContract,
        performanceTrace: PerformanceTrace,
    ): Result<Unit> {
        performanceTrace.start(PerformanceTraceName.FENTELIN_EDIT_START_LOCATION_LOAD)
        val indoorTemplate =
            mapControllerProvider
                .fetchSummary(state.mapEvent)
                .getOrElse { failure ->
                    performanceTrace.stop(PerformanceTraceName.FENTELIN_EDIT_START_LOCATION_LOAD)
                    // This return leaves invoke itself, not just the lambda, so applyTemplate and
                    // attachMap never run after a failed fetch.
                    return failure.failure()
                }

        // A failure here is returned to the caller after the trace is stopped.
        indoorTemplate.applyTemplate(scope, state.indoorMapTemplateModel).getOrElse { failure ->
            performanceTrace.stop(PerformanceTraceName.FENTELIN_EDIT_START_LOCATION_LOAD)
            return failure.failure()
        }
        map.attachMap(scope, indoorTemplate, state.indoorMapTemplateModel.mapProvider)
        performanceTrace.stop(PerformanceTraceName.FENTELIN_EDIT_START_LOCATION_LOAD)
        return Result.successUnit()
    }
}
