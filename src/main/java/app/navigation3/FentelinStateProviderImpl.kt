/*
 * Turns the map controller's route events into one DirectionState flow and passes user route
 * actions on to that controller. initializeMap stores the controller, template, effect emitter and
 * destination, then collects the controller's route events in the given scope and writes each
 * mapped result into state. send routes each RouteEvent to a controller call. A failure either
 * emits a failure-banner view effect or comes back into send as a RouteError, which sets an Error
 * state. The Directions branch reads the current state value while building the next one, so state
 * is both output and input.
 */
package app.navigation3

import app.coroutines.DispatcherProvider
import app.errorlog.MapFailure
import indoormap.IndoorMap
import app.indoormap.directions.DirectionSegmentUiModelFactory
import app.indoormap.fentelin.FentelinRouteProvider
import app.map.Coordinate
import app.map.StartLocation
import app.session.SyncSession
import app.indoormap.startlocation.StartLocationSelectedStateProvider
import app.quadatec.NavigationState
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.fentelin.IndoorMapFentelinFailure
import indoormap.map.FentelinRepository
import indoormap.fentelin3.MapEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.direction.DirectionMode

/**
 * Call initializeMap() before send(), since the lateinit fields throw until it has set them.
 */
class FentelinStateProviderImpl(
    override val state: MutableStateFlow<MapEvent.DirectionState>,
    private val dispatcherProvider: DispatcherProvider,
    private val accessibilityRepository: SyncSession,
    private val directionSegmentUiModelFactory: DirectionSegmentUiModelFactory,
    private val bottomSheetUiStateFactory: FentelinRouteProvider,
    private val createStartLocationSelectedState: StartLocationSelectedStateProvider,
) : FentelinPresenter {

    override lateinit var mapController: FentelinRepository
    override lateinit var templateModel: IndoorMapTemplateModel.FentelinTemplateModel
    private lateinit var sideEffectEmitter: MutableSharedFlow<MapEvent.ViewEffect>

    /**
     * Stored once at initialization and reused every time the controller reports NoRoute, to
     * rebuild the default ready state.
     */
    private lateinit var destinationCoordinate: Coordinate
    private lateinit var destinationFloor: IndoorMap.BuildingLocation

    override fun initializeMap(
        coroutineScope: CoroutineScope,
        mapController: FentelinRepository,
        sideEffectEmitter: MutableSharedFlow<MapEvent.ViewEffect>,
        indoorMapTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel,
        destinationCoordinate: Coordinate,
        destinationFloor: IndoorMap.BuildingLocation,
    ) {
        this.mapController = mapController
        this.templateModel = indoorMapTemplateModel
        this.sideEffectEmitter = sideEffectEmitter
        this.destinationCoordinate = destinationCoordinate
        this.destinationFloor = destinationFloor
        // distinctUntilChanged drops consecutive equal route events, so a repeated event does not
        // refetch the session or rebuild state. Each initializeMap call launches its own
        // collector, which lives until coroutineScope is cancelled.
        mapController.observeRouteEvents().distinctUntilChanged()
            .onEach { event -> state.value = mapRouteResult(event) }
            .launchIn(coroutineScope)
    }

    override suspend fun send(event: RouteEvent) {
        when (event) {
            is RouteEvent.RoutePreferenceUpdated -> handleRoutePreferenceUpdated(event.directionMode)
            is RouteEvent.StartLocationSelected -> handleStartLocationSelected(event.startLocation)
            // The four requests without parameters go to cancelRoute, clearRoute, syncFentelin and
            // loadFentelin, in that order, through the handlers below.
            RouteEvent.CancelRequested -> handleViewNextDirectionSegment()
            RouteEvent.StopRequested -> handleViewPreviousDirectionSegment()
            RouteEvent.ResetRequested -> handleZoomInClicked()
            RouteEvent.ClearRouteRequested -> handleZoomOutClicked()
            is RouteEvent.RouteError -> state.value = MapEvent.DirectionState.Error(event.error)
        }
    }

    /**
     * Only passes the mode to the controller; no state is written here.
     */
    private suspend fun handleRoutePreferenceUpdated(directionMode: DirectionMode) {
        mapController.saveDestination(directionMode)
    }

    private suspend fun handleStartLocationSelected(startLocation: StartLocation) {
        // A failure is shown as a one-off banner effect rather than an Error state, so the
        // directions state on screen is kept. emit suspends if the shared flow's buffer is full.
        mapController.sendRouteUpdate(startLocation, templateModel.destinationPlaceSysId)
            .onFailure { error ->
                sideEffectEmitter.emit(
                    MapEvent.ViewEffect.ShowFailureBanner(
                        logEvent = MapFailure.FailedToGetDirections(error)
                    )
                )
            }
    }

    /**
     * Idle from the controller becomes an Error with MapControllerFailure, Stopped becomes
     * DirectionState.Idle, and Routing is resolved further in handleRouteRequest.
     */
    private suspend fun mapRouteResult(
        result: NavigationState.Active.Navigating,
    ): MapEvent.DirectionState = when (result) {
        NavigationState.Active.Navigating.Idle ->
            MapEvent.DirectionState.Error(IndoorMapFentelinFailure.MapControllerFailure)

        NavigationState.Active.Navigating.Stopped -> MapEvent.DirectionState.Idle
        is NavigationState.Active.Navigating.Routing ->
            handleRouteRequest(result)
    }

    /**
     * The parameter named state hides the state property, which is why the Directions branch must
     * write this.state to read the provider's flow.
     */
    private suspend fun handleRouteRequest(
        state: NavigationState.Active.Navigating.Routing,
    ): MapEvent.DirectionState =
        when (state) {
            NavigationState.Active.Navigating.Routing.NoRoute -> {
                // If there is no route, create the initial "Ready" / "Default" state
                createInitialReadyState(
                    destinationCoordinate = destinationCoordinate,
                    destinationFloor = destinationFloor
                )
            }

            is NavigationState.Active.Navigating.Routing.Directions -> {
                // The previous DirectionState is passed along with the directions, so the result
                // can depend on what was on screen before.
                createStartLocationSelectedState(
                    indoorMapTemplateModel = templateModel,
                    mapController = mapController,
                    directionSegments = state,
                    currentStateValue = this.state.value
                )
            }
        }

    private suspend fun createInitialReadyState(
        destinationCoordinate: Coordinate,
        destinationFloor: IndoorMap.BuildingLocation,
    ): MapEvent.DirectionState {
        // mapCatching runs createFloorItem and unwraps it with getOrThrow, so a failure from
        // either fetchSession or the floor item ends in the same Error. For example, if the
        // session succeeds but the floor item fails, the result is Error with the floor item's
        // throwable. createDestinationOverview is only called on success.
        return accessibilityRepository
            .fetchSession()
            .mapCatching { accessibility ->
                directionSegmentUiModelFactory.createFloorItem(destinationFloor).getOrThrow() to accessibility
            }.fold(
                onSuccess = { (directionSelectorUiModel, accessibilityConfiguration) ->
                    MapEvent.DirectionState.Content2.Default(
                        destinationCoordinate = destinationCoordinate,
                        bottomSheetUiState = bottomSheetUiStateFactory.createDestinationOverview(
                            templateModel,
                        ),
                        directionDisplayUiModel = directionSelectorUiModel,
                        accessibilityConfiguration = accessibilityConfiguration,
                    )
                },
                onFailure = { error ->
                    MapEvent.DirectionState.Error(
                        throwable = error,
                    )
                },
            )
    }

    private suspend fun handleViewNextDirectionSegment() {
        // A failure is routed back through send as a RouteError, which only sets an Error
        // state. It makes no further controller call, so it cannot recurse.
        mapController.cancelRoute()
            .onFailure { error ->
                send(
                    RouteEvent.RouteError.FailedViewingNextDirectionSegment(
                        error
                    )
                )
            }
    }

    private suspend fun handleViewPreviousDirectionSegment() {
        // As with cancelRoute above, a clearRoute failure comes back into send as a RouteError and
        // leaves an Error state.
        mapController.clearRoute()
            .onFailure { error ->
                send(RouteEvent.RouteError.FailedViewingPreviousDirectionSegment(error))
            }
    }

    private suspend fun handleZoomInClicked() {
        // Handles ResetRequested; the value returned by syncFentelin is not inspected here.
        mapController.syncFentelin()
    }

    private suspend fun handleZoomOutClicked() {
        // Handles ClearRouteRequested; the value returned by loadFentelin is not inspected here.
        mapController.loadFentelin()
    }

}
