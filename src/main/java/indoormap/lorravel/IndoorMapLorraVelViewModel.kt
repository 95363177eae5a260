/*
 * Turns each InitState action into map work: init and failure actions go through stateProvider,
 * and user actions go to map-state calls, injected use cases or UI effects. Errors take two
 * routes. Init results and the map-view failure are sent to stateProvider as
 * MapProviderEvent.Failure, while a failed more-actions build is only logged through
 * indoorMapLogger. The use cases that emit effects receive the inherited mutableEffects together
 * with the current map state.
 */
package indoormap.lorravel

import androidx.lifecycle.viewModelScope
import app.errorlog.MapFailure
import app.errorlog.ResultCallback
import app.geometry.CartesianScreenCoordinate
import app.map4.MapProviderContract
import app.map4.MapProviderEvent
import app.moreactions.LegendMoreActions
import app.mvi.BaseViewModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.IndoorMapLorraVelFailure
import com.zennetec.mobilesky.indoorMap.presentation.moreActions.model.SelectableMoreActionItem
import lorraVel.HandleLorraVelMoreActionSelectableItemClickedUseCase as LorraVelMoreActionHandler
import lorraVel.InitializeLorraVelViewModelAndGetMapControllerUseCase as InitializeLorraVelUseCase
import lorraVel.StartLocationEmitter
import indoormap.lorravel.IndoorMapState.ContentState
import indoormap.lorravel.IndoorMapState.Effect
import indoormap.lorravel.IndoorMapState.InitState.Initializing
import indoormap.lorravel.IndoorMapState.InitState.FailedToGetMapView as MapViewFailed
import indoormap.lorravel.IndoorMapState.InitState.UserAction
import kotlinx.coroutines.launch
import map.perf.FentelinMetric as MapPerformanceTrace
import map.perf.IndoorMapFentelinPerformanceTracker as MapPerformanceTracker

internal class IndoorMapLorraVelViewModel(
  private val stateProvider: MapProviderContract,
  private val initializeLorraVel: InitializeLorraVelUseCase,
  private val getLorraVelMoreActionItems: LegendMoreActions,
  private val handleMoreActionSelectableItemClicked: LorraVelMoreActionHandler,
  private val handleSaveSelected: StartLocationEmitter,
  private val indoorMapLogger: ResultCallback,
  private val indoorMapFentelinPerformanceTracker: MapPerformanceTracker,
) : BaseViewModel<IndoorMapState.ContentState, IndoorMapState.InitState, IndoorMapState.Effect>(
  stateProvider = stateProvider
) {

  /**
   * Each action runs in its own coroutine on viewModelScope and is not awaited, so this returns
   * before the handler finishes.
   */
  fun onAction(action: IndoorMapState.InitState) {
    viewModelScope.launch {
      when (action) {
        is Initializing -> handleInit(action)
        is MapViewFailed -> reportMapViewFailure()
        is UserAction -> handleSubAction(action)
      }
    }
  }

  private suspend fun handleSubAction(action: UserAction) {
    // Dismissed shows the floor selector, Closed builds the more-actions list, Refreshed loads the
    // template list and Reopened refreshes templates.
    when (action) {
      UserAction.Dismissed -> emitSelectedLocation()
      UserAction.Closed -> handleMoreActionsClicked()
      UserAction.Refreshed -> handleZoomOutButtonClicked()
      UserAction.Reopened -> handleZoomInButtonClicked()
      is UserAction.FloorSelected -> handleFloorSelected(action)
      is UserAction.MoreActionSelectableItemClicked -> handleMoreActionItem(action.item)
      is UserAction.SaveSelected -> saveSelection(action.cartesianScreenCoordinate)
    }
  }

  /**
   * On success the items go out as a ShowMoreActions effect. On failure no effect is emitted and
   * the error is only logged as FailedToGetAttributionsFromSdk.
   */
  private suspend fun handleMoreActionsClicked() {
    val moreActionItems = getLorraVelMoreActionItems.buildMoreActions()
    if (moreActionItems.isSuccess) {
      emitEffect(Effect.ShowMoreActions(moreActionItems.getOrThrow()))
    }

    moreActionItems.exceptionOrNull()?.let { error ->
      indoorMapLogger.onResult(MapFailure.FailedToGetAttributionsFromSdk(error))
    }
  }

  /**
   * The use case gets mutableEffects, so any effect for the saved coordinate is emitted there, not
   * here.
   */
  private suspend fun saveSelection(cartesianScreenCoordinate: CartesianScreenCoordinate) {
    handleSaveSelected.emitStartLocation(
      locationSource = stateProvider.getMapState(),
      effects = mutableEffects,
      currentLocation = cartesianScreenCoordinate
    )
  }

  /**
   * The current map state, the provider type and mutableEffects are handed over, so the use case
   * decides and emits the result of the click.
   */
  private suspend fun handleMoreActionItem(item: SelectableMoreActionItem) {
    handleMoreActionSelectableItemClicked(
      locationSource = stateProvider.getMapState(),
      mapProviderType = stateProvider.getProviderType(),
      selectedItem = item,
      effects = mutableEffects
    )
  }

  private suspend fun handleZoomInButtonClicked() {
    stateProvider.getMapState().refreshTemplates()
  }

  private suspend fun handleZoomOutButtonClicked() {
    stateProvider.getMapState().loadTemplateList()
  }

  private suspend fun handleFloorSelected(action: UserAction.FloorSelected) {
    // The trace starts before the call. Since a Result is either a success or holds an exception,
    // exactly one of the two stop calls below runs.
    indoorMapFentelinPerformanceTracker.start(MapPerformanceTrace.FENTELIN_SWITCH_FLOOR_LOAD)
    val deleteTemplateResult = stateProvider.getMapState().deleteTemplate(action.floor.floorSysId)
    if (deleteTemplateResult.isSuccess) {
      indoorMapFentelinPerformanceTracker.stop(MapPerformanceTrace.FENTELIN_SWITCH_FLOOR_LOAD)
    }
    if (deleteTemplateResult.exceptionOrNull() != null) {
      indoorMapFentelinPerformanceTracker.stop(MapPerformanceTrace.FENTELIN_SWITCH_FLOOR_LOAD)
    }
  }

  private suspend fun emitSelectedLocation() {
    // This reads a single snapshot of the current state. Only a loaded FloorState emits its
    // floors; every other state does nothing.
    val state = stateProvider.state.value
    if (state is ContentState.Loaded.FloorState) {
      emitEffect(Effect.ShowFloorSelector(state.floors))
    }
  }

  private suspend fun handleInit(action: Initializing) {
    // viewModelScope and the performance tracker are passed in, so any work the use case launches
    // is tied to this view model's lifetime.
    val result = initializeLorraVel(
      scope = viewModelScope,
      state = action,
      map = stateProvider,
      performanceTrace = indoorMapFentelinPerformanceTracker,
    )

    // Only a failed result is reported, as a Failure event. A successful init needs no further
    // step here.
    result.exceptionOrNull()?.let {
      stateProvider.send(
        MapProviderEvent.Failure(it)
      )
    }
  }

  private suspend fun reportMapViewFailure() {
    stateProvider.send(MapProviderEvent.Failure(IndoorMapLorraVelFailure.FailedToGetMapView))
  }
}
