package app.indoormap.startlocation

import app.indoormap.analytics.AnalyticsEvent
import app.indoormap.analytics.FentelinEventTracker
import app.indoormap.directions.DirectionSegmentUiModelFactory
import app.indoormap.fentelin.FentelinRouteProvider
import app.quadatec.NavigationState
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import indoormap.fentelin3.MapEvent
import indoormap.map.FentelinRepository

/**
 * Builds the state of the fentelin map once a start location is selected and the route to the
 * destination is known: the route overview goes into the bottom sheet.
 */
class StartLocationSelectedStateProvider(
    private val directionSegmentUiModelFactory: DirectionSegmentUiModelFactory,
    private val bottomSheetUiStateFactory: FentelinRouteProvider,
    private val indoorMapEventTracker: FentelinEventTracker,
) {
    suspend operator fun invoke(
        indoorMapTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel,
        mapController: FentelinRepository,
        directionSegments: NavigationState.Active.Navigating.Routing.Directions,
        currentStateValue: MapEvent.DirectionState,
    ): MapEvent.DirectionState {
        val routeOverview = bottomSheetUiStateFactory.createRouteOverview(
            indoorMapTemplateModel,
            directionSegments.directionSteps,
            directionSegments.directionMode,
            directionSegments.travelTimeSeconds,
            directionSegments.startLocation,
        )
        return when (currentStateValue) {
            // The first route opens the route overview; the floor display carries over.
            is MapEvent.DirectionState.Content2.Default -> {
                indoorMapEventTracker.track(AnalyticsEvent.FENTELIN_ROUTE_OVERVIEW_OPEN)
                currentStateValue.selectStartLocation(
                    bottomSheetUiState = routeOverview,
                    selectedStartLocation = directionSegments.startLocation,
                    orderedDirectionSegments = directionSegments.orderedDirectionSegments,
                )
            }

            // A later route shows the floor of the segment being observed.
            is MapEvent.DirectionState.Content2.StartLocationSelected ->
                directionSegmentUiModelFactory
                    .createItem(
                        directionSegments.observedDirectionSegmentIndex,
                        directionSegments.orderedDirectionSegments,
                    )
                    .fold(
                        onSuccess = { directionDisplayUiModel ->
                            currentStateValue.copy(
                                bottomSheetUiState = routeOverview,
                                directionDisplayUiModel = directionDisplayUiModel,
                                orderedDirectionSegments = directionSegments.orderedDirectionSegments,
                                selectedStartLocation = directionSegments.startLocation,
                            )
                        },
                        onFailure = { error -> MapEvent.DirectionState.Error(error) },
                    )

            // With no destination on screen there is no route to show.
            is MapEvent.DirectionState.Error,
            MapEvent.DirectionState.Idle -> currentStateValue
        }
    }
}
