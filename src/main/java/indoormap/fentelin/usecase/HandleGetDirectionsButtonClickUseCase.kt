/*
 * Reacts to the get-directions button according to the presenter's current direction state. In a
 * Content2 state it fetches routes and a route summary and builds a start-location template. On
 * success it emits the start-location screen effect; on failure it hides more actions and logs a
 * conversion failure. In Idle or Error it only logs a failure naming that state, and any other
 * state does nothing.
 */
package indoormap.fentelin.usecase

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import app.errorlog.MapFailure
import app.errorlog.ResultCallback
import app.navigation3.FentelinPresenter
import indoormap.map.FentelinRepository
import indoormap.reservation2.FentelinTemplateCreator
import indoormap.fentelin3.MapEvent
import kotlinx.coroutines.flow.MutableSharedFlow

class HandleGetDirectionsButtonClickUseCase(
    private val indoorMapLogger: ResultCallback,
    private val convertFentelinModelToLorraVelModel: FentelinTemplateCreator
) {

    suspend fun handleGetDirectionsButtonClick(
        presenter: FentelinPresenter,
        repository: FentelinRepository,
        templateModel: IndoorMapTemplateModel.FentelinTemplateModel,
        effects: MutableSharedFlow<MapEvent.ViewEffect>

    ) {
        val state = presenter.state.value
        // The state is read once, so all checks below see the same snapshot even if the
        // presenter's state changes meanwhile.
        if (state is MapEvent.DirectionState.Content2) {
            //for show start location screen preselect go with preselected start location
            val presetStartLocation =
                if (state is MapEvent.DirectionState.Content2.StartLocationSelected) {
                    state.selectedStartLocation
                } else null

            // A failed route or summary fetch does not stop the flow: getOrNull turns it into null
            // for createTemplate.
            val routes = repository.fetchRoutes()
            val summaryResult = repository.fetchRouteSummary()

            val startLocationResult = convertFentelinModelToLorraVelModel.createTemplate(
                templateModel,
                routes.getOrNull(),
                summaryResult.getOrNull(),
                presetStartLocation
            )
            if (startLocationResult.isSuccess) {
                effects.emit(MapEvent.ViewEffect.ShowStartLocationSelectionScreen(startLocationResult.getOrThrow()))
            }
            startLocationResult.exceptionOrNull()?.let { exception ->
                effects.emit(MapEvent.ViewEffect.HideMoreActions)
                indoorMapLogger.onResult(MapFailure.FentelinConversionFailure(exception))
            }
            return
        }
        // Idle is treated as still loading, which is why the logged message names the Loading
        // state.
        if (state == MapEvent.DirectionState.Idle) {
            indoorMapLogger.onResult(
                MapFailure.FailedToExecuteActionBecauseCurrentlyInLoadingState(
                    IllegalStateException("Action expects Ready state - currently in Loading state")
                )
            )
            return
        }

        if (state is MapEvent.DirectionState.Error) {
            indoorMapLogger.onResult(
                MapFailure.FailedToExecuteActionBecauseCurrentlyInErrorState(
                    IllegalStateException("Action expects Ready state - currently in Error state"),
                )
            )
        }
    }
}
