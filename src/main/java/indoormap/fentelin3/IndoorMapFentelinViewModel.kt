/*
 * Turns fentelin map events into route state changes, one-off view effects and analytics calls.
 * Every event enters through onAction, which launches a coroutine in viewModelScope and splits
 * init events from user events. User events are then dispatched by type to small handlers. Each
 * handler does one or more of these: sends a RouteEvent to the presenter, emits an effect, records
 * an analytics event, or hands the presenter's map controller, template model and the effect
 * stream to a use case. The presenter is also passed to the base class. Values read from it, such
 * as mapController and templateModel, are whatever it holds when a handler runs.
 */
package indoormap.fentelin3

import androidx.lifecycle.viewModelScope
import app.errorlog.MapFailure
import app.errorlog.ResultCallback
import app.indoormap.analytics.AnalyticsEvent
import app.indoormap.analytics.FentelinEventTracker as IndoorMapEventTracker
import app.mvi.BaseViewModel
import app.moreactions.RoutePreferencesMoreActions
import app.navigation3.RouteEvent
import app.navigation3.FentelinPresenter
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import indoormap.fentelin.usecase.HandleGetDirectionsButtonClickUseCase
import indoormap.fentelin.usecase.HandleFentelinMoreActionSelectableItemClickedUseCase
import indoormap.fentelin.usecase.InitializeFentelinViewModelUseCase
import kotlinx.coroutines.launch
import map.perf.IndoorMapFentelinPerformanceTracker as MapViewHolder
import route.ui.RoutePreferenceUiModel

/**
 * Routes fentelin events. Route state changes go through stateProvider.send, while one-off UI
 * effects go to mutableEffects.
 */
class IndoorMapFentelinViewModel(
    private val stateProvider: FentelinPresenter,
    private val initializeViewModelAndGetMapController: InitializeFentelinViewModelUseCase,
    private val handleMoreActionSelectableItemClicked: HandleFentelinMoreActionSelectableItemClickedUseCase,
    private val handleGetDirectionsButtonClick: HandleGetDirectionsButtonClickUseCase,
    private val indoorMapLogger: ResultCallback,
    private val getFentelinMoreActionItems: RoutePreferencesMoreActions,
    private val indoorMapEventTracker: IndoorMapEventTracker,
    private val indoorMapFentelinPerformanceTracker: MapViewHolder,
) : BaseViewModel<MapEvent.DirectionState, MapEvent.FentelinEvent, MapEvent.ViewEffect>(stateProvider) {

    private suspend fun handleStepSelected(event: MapEvent.FentelinEvent.UserEvent.UserSelectedStartLocation) {
        // The chosen start location is forwarded unchanged inside a StartLocationSelected route
        // event.
        stateProvider.send(RouteEvent.StartLocationSelected(event.startLocation))
    }

    private suspend fun emitDismissEvent() {
        mutableEffects.emit(MapEvent.ViewEffect.HideBottomSheet)
    }

    private suspend fun handleViewStepsButtonClicked() {
        // The legend is hidden first, and the tracker call runs only after emit returns.
        mutableEffects.emit(MapEvent.ViewEffect.HideLegend)
        indoorMapEventTracker.track(AnalyticsEvent.FENTELIN_VIEW_STEPS_TAP)
    }

    private suspend fun handleCloseButtonClicked() {
        stateProvider.send(RouteEvent.ClearRouteRequested)
    }

    private suspend fun handleRouteOptionsClicked() {
        stateProvider.send(RouteEvent.CancelRequested)
    }

    /**
     * This is not suspend: it uses tryEmit and does not wait for the effect to be taken, unlike
     * the other effect handlers, which call emit.
     */
    private fun emitReset() {
        mutableEffects.tryEmit(MapEvent.ViewEffect.DismissBanner)
    }

    private suspend fun handleRouteReset() {
        stateProvider.send(RouteEvent.StopRequested)
    }

    private suspend fun handleRetryClicked() {
        stateProvider.send(RouteEvent.ResetRequested)
    }

    private suspend fun handleGetDirectionsClick() {
        // The use case receives the presenter itself, its current map controller and template
        // model (read at call time), and the effect stream.
        handleGetDirectionsButtonClick.handleGetDirectionsButtonClick(
            stateProvider,
            repository = stateProvider.mapController,
            templateModel = stateProvider.templateModel,
            effects = mutableEffects,
        )
    }

    private suspend fun handleMoreActionItemClicked(item: SelectableMoreActionItem) {
        // The map provider type is read from the presenter's template model at call time. The use
        // case's outcome is not inspected here.
        handleMoreActionSelectableItemClicked
            .handleFentelinMoreActionSelectableItemClicked(
                repository = stateProvider.mapController,
                type = stateProvider.templateModel.mapProvider,
                selectedItem = item,
                effects = mutableEffects,
            )
    }

    private suspend fun handleStopSelected(routePreferenceUiModel: RoutePreferenceUiModel) {
        // The UI model is converted to a route preference before it is sent.
        stateProvider.send(RouteEvent.RoutePreferenceUpdated(routePreferenceUiModel.toRoutePreference()))
    }

    private suspend fun handleAction(action: MapEvent.FentelinEvent.UserEvent) {
        when (action) {
            is MapEvent.FentelinEvent.UserEvent.UserSelectedStartLocation -> handleStepSelected(event = action)
            MapEvent.FentelinEvent.UserEvent.SearchClicked -> emitDismissEvent()
            // BackPressed reuses the view-steps handler, so it hides the legend and records a
            // view-steps tap.
            MapEvent.FentelinEvent.UserEvent.BackPressed -> handleViewStepsButtonClicked()
            MapEvent.FentelinEvent.UserEvent.ClosePanel -> handleCloseButtonClicked()
            MapEvent.FentelinEvent.UserEvent.OpenMoreActions -> handleRouteOptionsClicked()
            MapEvent.FentelinEvent.UserEvent.Refresh -> emitReset()
            // MapReady and Retry share one branch, so both run the get-directions use case with
            // the same arguments.
            MapEvent.FentelinEvent.UserEvent.MapReady,
            MapEvent.FentelinEvent.UserEvent.Retry,
            -> handleGetDirectionsClick()

            MapEvent.FentelinEvent.UserEvent.ShowLegend -> handleMoreActionsClicked()
            MapEvent.FentelinEvent.UserEvent.ZoomIn -> handleRouteReset()
            MapEvent.FentelinEvent.UserEvent.ZoomOut -> handleRetryClicked()
            is MapEvent.FentelinEvent.UserEvent.MoreActionsSelectableItemClicked -> handleMoreActionItemClicked(item = action.item)
            is MapEvent.FentelinEvent.UserEvent.RoutePreferenceItemClicked -> handleStopSelected(routePreferenceUiModel = action.item)
        }
    }

    private suspend fun handleMoreActionsClicked() {
        // The items are built anew on each call. On success they are shown via emitEffect. On
        // failure nothing is shown and the throwable is logged as a FailedToGetAttributionsFromSdk
        // failure.
        getFentelinMoreActionItems.buildMoreActions().fold(
            onSuccess = { items ->
                emitEffect(MapEvent.ViewEffect.ShowMoreActions(items))
            },
            onFailure = {
                indoorMapLogger.onResult(MapFailure.FailedToGetAttributionsFromSdk(it))
            },
        )
    }

    private suspend fun handleInitAction(action: MapEvent.FentelinEvent.InitEvent) {
        // Any coroutine the use case starts in viewModelScope is cancelled when this view model is
        // cleared.
        val error = initializeViewModelAndGetMapController.initializeFentelinViewModel(
            scope = viewModelScope,
            effects = mutableEffects,
            initEvent = action,
            presenter = stateProvider,
            perf = indoorMapFentelinPerformanceTracker,
        ).exceptionOrNull()

        // Only a failed Result turns into a FailedToInitialize route event. A successful result's
        // value is discarded.
        error?.let {
            stateProvider.send(RouteEvent.RouteError.FailedToInitialize(it))
        }
    }

    fun onAction(action: MapEvent.FentelinEvent) {
        // Each call launches its own coroutine. Handlers for events sent close together can
        // interleave at suspension points.
        viewModelScope.launch {
            when (action) {
                is MapEvent.FentelinEvent.InitEvent -> handleInitAction(action)
                is MapEvent.FentelinEvent.UserEvent -> handleAction(action)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Records the map-close event after the base class cleanup has run.
        indoorMapEventTracker.track(AnalyticsEvent.FENTELIN_MAP_CLOSE)
    }
}
