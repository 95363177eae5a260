/*
 * Turns view actions into presenter events or effects, and presenter side effects into effects.
 * The state is read straight from the presenter, so the view model keeps no state of its own.
 * Effects travel through one SharedFlow. The presenter, the use cases and the more-actions handler
 * all receive the uiEvents flow as their emitter, and a collector started in init turns each of
 * their events into an effect. Setup.Init has to be handled before the presenter has a template
 * and tag repository for the more-actions and zoom actions to use.
 */
package indoormap.reservation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.errorlog.MapFailure
import app.errorlog.ResultCallback
import app.indoormap.analytics.IndoorMapEvent
import app.indoormap.analytics.IndoorMapEventTracker
import app.moreactions.LegendOnlyMoreActions
import app.reservation.usecase.HandleReservationMoreActionUseCase
import app.reservation.usecase.InitializeReservationErrorStateUseCase
import app.reservation.usecase.InitializeReservationViewModelUseCase
import app.reservation2.MapControllerState
import app.reservation2.ReservationPresenter
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservableUiItemResponse
import indoormap.event.ui.ReservationEvent
import indoormap.reservation.IndoorMapReservationContract.Action
import indoormap.reservation.IndoorMapReservationContract.Effect
import indoormap.reservation.IndoorMapReservationContract.MapState
import indoormap.reservation2.CustomMapReservationConverter
import indoormap.reservation2.GetCustomMapTemplateModelUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import map.perf.IndoorMapReservationPerformanceTracker

/**
 * View model of the reservation map of a custom map input. Its state is the presenter's; the
 * actions of the view become events sent to the presenter, and the one-off events of the
 * presenter and the more-actions sheet become effects for the view.
 */
class IndoorMapReservationViewModel internal constructor(
    private val stateProvider: ReservationPresenter,
    private val initializeReservationViewModel: InitializeReservationViewModelUseCase,
    private val initializeReservationViewModelInErrorState: InitializeReservationErrorStateUseCase,
    private val getCustomMapTemplateModel: GetCustomMapTemplateModelUseCase,
    private val createInitialMapInitModels: CustomMapReservationConverter,
    private val handleReservationMoreActionSelectableItemClickedUseCase: HandleReservationMoreActionUseCase,
    private val indoorMapLogger: ResultCallback,
    private val getReservationsMoreActionItems: LegendOnlyMoreActions,
    private val indoorMapEventTracker: IndoorMapEventTracker,
    private val indoorMapReservationPerformanceTracker: IndoorMapReservationPerformanceTracker,
) : ViewModel() {

    /**
     * A getter, so each read goes to the presenter's current flow.
     */
    val state: StateFlow<MapState> get() = stateProvider.state

    /**
     * No replay and no buffer: emit suspends until every current collector has taken the effect,
     * and an effect emitted while nothing collects is dropped.
     */
    private val effectFlow = MutableSharedFlow<Effect>()
    val effects: SharedFlow<Effect> = effectFlow

    // One-off events of the presenter and the more-actions sheet
    private val uiEvents = MutableSharedFlow<ReservationUiEvent>()

    /**
     * Runs for the life of viewModelScope; without this collector, events that the presenter and
     * use cases emit on uiEvents would reach no one.
     */
    init {
        viewModelScope.launch {
            uiEvents.collect { effectFlow.emit(it.toEffect()) }
        }
    }

    /**
     * Each call launches its own coroutine, so two quick actions can run at the same time and
     * finish in either order; all of them are cancelled when the view model is cleared.
     */
    fun onAction(action: Action) {
        viewModelScope.launch {
            when (action) {
                is Action.Setup.Init -> initialize(action)
                is Action.Ui.PoiSelected -> stateProvider.send(
                    MapControllerState.CarouselItemClick(action.item, action.input, action.readWritePresenter)
                )
                is Action.Ui.FloorSelected -> {
                    // The floor change is bracketed by Started and Finished effects around the
                    // suspending send, so the view can show progress for as long as the send runs.
                    effectFlow.emit(Effect.FloorChangeStarted)
                    indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_SWITCH_FLOOR_TAP)
                    // Passing viewModelScope and uiEvents ties the new floor's work to this view
                    // model's lifetime and routes its side effects into effects.
                    stateProvider.send(
                        MapControllerState.ActiveState.InitializingState.Initialized(
                            item = action.floor,
                            parameterScreenWritebackHandler = action.readWritePresenter,
                            coroutineScope = viewModelScope,
                            frameLayout = action.mapContainer,
                            lifecycleOwner = action.lifecycleOwner,
                            sideEffectEmitter = uiEvents,
                            indoorMapReservationPerformanceTracker = indoorMapReservationPerformanceTracker,
                            indoorMapEventTracker = indoorMapEventTracker,
                        )
                    )
                    effectFlow.emit(Effect.FloorChangeFinished)
                }
                is Action.Ui.CarouselScrolled -> stateProvider.send(MapControllerState.CarouselScrolled(action.focusPosition))
                // return@launch ends only this action's coroutine, so in any state other than
                // AllPois the action is ignored silently.
                Action.Ui.OpenFloorSelector -> {
                    // Only the floors of a loaded map can be offered.
                    val floors = (state.value as? MapState.ReadyState.AllPois)?.floors ?: return@launch
                    effectFlow.emit(Effect.ShowFloorSelector(floors))
                }
                Action.Ui.ClearSelectedPoi -> stateProvider.send(MapControllerState.ViewAction.Dismiss)
                Action.Ui.CloseSelectedPoi -> stateProvider.send(MapControllerState.ViewAction.Confirm)
                // A failure to build the items goes through onError, so it is logged and shown as
                // a message rather than thrown.
                Action.Ui.MoreActions -> getReservationsMoreActionItems.buildMoreActions()
                    .onSuccess { effectFlow.emit(Effect.ShowMoreActions(it)) }
                    .onFailure { onError(it) }
                is Action.Ui.MoreActionSelected ->
                    handleReservationMoreActionSelectableItemClickedUseCase.handleMoreActionItemClick(
                        moreActionItem = action.item,
                        mapProviderType = stateProvider.getReservationTemplate().mapProvider,
                        tagRepository = stateProvider.tagRepository(),
                        eventEmitter = uiEvents,
                    )
                // The tag repository is fetched from the presenter each time, so zooming before
                // Init has given the presenter one depends on what the presenter returns then.
                Action.Ui.ZoomIn -> stateProvider.tagRepository().zoomIn()
                Action.Ui.ZoomOut -> stateProvider.tagRepository().zoomOut()
                is Action.Internal.Error -> onError(action.error)
                is Action.Internal.MapProviderChanged -> reinitialize(action)
            }
        }
    }

    /**
     * The map is left when the parameter screen changes page.
     */
    fun onEvent(event: ReservationEvent) {
        // Only PageChanged exists; it is launched because send suspends.
        when (event) {
            ReservationEvent.PageChanged -> viewModelScope.launch {
                stateProvider.send(MapControllerState.Closed)
            }
        }
    }

    /**
     * A map that cannot start with the reservable items is started in its error state (no item to
     * reserve, or nothing matched).
     */
    private suspend fun initialize(action: Action.Setup.Init) {
        // Set first so that any event the tracker records during the execute call below carries
        // these parameters.
        indoorMapEventTracker.setParameters(action.analyticsParams)
        val request = ReservationScreenInput(
            reservationData = action.rawMapData,
            analyticsParams = action.analyticsParams,
            analyticsEvent = IndoorMapEvent.RESERVATION_MAP_OPEN,
            reservableUiItems = action.initialFloorReservableItems,
        )
        // On failure, the error-state use case runs with a request that has no reservable items;
        // the first error is not passed on, and only a failure of that fallback reaches onError.
        initializeReservationViewModel.execute(
            templateModel = action.template,
            tagRepository = action.mapController,
            coroutineScope = viewModelScope,
            request = request,
            presenter = stateProvider,
            analyticsTracker = indoorMapEventTracker,
            mapControllerEventFlowCollector = uiEvents,
            screenDimensions = action.screenDimensions,
            inputResolver = action.readWritePresenter,
            performanceTracker = indoorMapReservationPerformanceTracker,
        ).onFailure {
            initializeReservationViewModelInErrorState.execute(
                request = ReservationLoadRequest(action.rawMapData, action.analyticsParams, IndoorMapEvent.RESERVATION_MAP_OPEN),
                presenter = stateProvider,
                eventFlowCollector = uiEvents,
                screenDimensions = action.screenDimensions,
                inputResolver = action.readWritePresenter,
                analyticsTracker = indoorMapEventTracker,
                performanceTracker = indoorMapReservationPerformanceTracker,
            ).onFailure { error -> onError(error) }
        }
    }

    /**
     * The custom map is read again for the new provider, and the view starts over with it.
     */
    private suspend fun reinitialize(action: Action.Internal.MapProviderChanged) {
        // mapCatching turns an exception thrown by getOrThrow into a failed Result, so a failure
        // of either the template read or the conversion ends in onError.
        getCustomMapTemplateModel.execute(action.rawMapData)
            .mapCatching { createInitialMapInitModels.convertToReservation(it, action.rawMapData).getOrThrow() }
            .onSuccess {
                effectFlow.emit(
                    Effect.Reinitialize(it.templateModel, ReservableUiItemResponse.fromPayload(it.reservableItemResponse))
                )
            }
            .onFailure { onError(it) }
    }

    /**
     * Every error is logged as FailedToInitializeMap whatever its source; a Throwable with a null
     * message is shown through toString, which gives at least its class name.
     */
    private suspend fun onError(error: Throwable) {
        indoorMapLogger.onResult(MapFailure.FailedToInitializeMap(error))
        effectFlow.emit(Effect.ShowMessage(error.message ?: error.toString()))
    }

    /**
     * Both sheet events lose their title here, and their floor is set to null.
     */
    private fun ReservationUiEvent.toEffect(): Effect = when (this) {
        is ReservationUiEvent.AttributionLoaded -> Effect.ShowDrareVel(mapItems, null)
        is ReservationUiEvent.LegendLoaded -> Effect.ShowMapLegend(mapItems, null)
        is ReservationUiEvent.Error -> Effect.ShowMessage(message)
    }
}
