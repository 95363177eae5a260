/*
 * Turns the selection states emitted by an indoor map controller into presentation ContentState
 * values, published through a StateFlow. attachMap stores the controller and provider type, then
 * collects the controller's template-state flow in the caller's scope, skipping consecutive
 * duplicates and mapping each state through convertToPresentationState. Floor and start-location
 * states are combined with the session fetched from SyncSession, while Cleared and Error map
 * straight to Idle and a failure. send lets callers push a failure into the same flow. attachMap
 * must run before getMapState or getProviderType, since both read lateinit fields.
 */
package app.map4

import android.content.Context
import app.session.SyncSession
import app.quadatec.NavigationState
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.FloorSelectorUiModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.FloorSelectorUiModel.Companion.fromFloor
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartBuilding
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartBuilding.Companion.fromModel
import com.zennetec.requestor.mam.intune.R
import indoormap.lorravel.IndoorMapState
import indoormap.map.IndoorMapTemplateRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope

class EditLocationStateProviderImpl(
    private val context: Context,
    private val accessibilityRepository: SyncSession,
) :
    MapProviderContract {

    /**
     * Set only by attachMap, like mapProvider below; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapController: IndoorMapTemplateRepository
    lateinit var mapProvider: MapProviderType

    override fun getMapState(): IndoorMapTemplateRepository = mapController

    override fun getProviderType(): MapProviderType = mapProvider

    /**
     * Starts as Idle until the first template state arrives or send reports a failure; both paths
     * overwrite the value directly.
     */
    override val state = MutableStateFlow<IndoorMapState.ContentState>(IndoorMapState.ContentState.Idle)

    override fun attachMap(
        coroutineScope: CoroutineScope,
        mapController: IndoorMapTemplateRepository,
        mapProviderType: MapProviderType,
    ) {
        this.mapController = mapController
        mapProvider = mapProviderType
        val templateStates = mapController.observeTemplateState()
        // Consecutive equal states are dropped, so an unchanged selection neither refetches the
        // session nor re-emits.
        val observedStates = templateStates.distinctUntilChanged()
        val stateUpdates = observedStates.onEach {
            state.value = convertToPresentationState(it)
        }
        // Collection lasts as long as coroutineScope; calling attachMap again starts a second
        // collector writing to the same state.
        stateUpdates.launchIn(coroutineScope)
    }

    private suspend fun convertToPresentationState(
        selectedState: NavigationState.Active.Selection,
    ): IndoorMapState.ContentState {
        // The when is used as an expression, so it must cover every Selection subtype; a new
        // subtype needs a branch here before this compiles.
        return when (selectedState) {
            is NavigationState.Active.Selection.Cleared -> toEmptyPresentationState(selectedState)
            is NavigationState.Active.Selection.LocationSelection.StartLocation.Unselected -> toStartingPresentationState(
                selectedState
            )

            is NavigationState.Active.Selection.Error -> toLoadingPresentationState(selectedState)
            is NavigationState.Active.Selection.LocationSelection.StartLocation.StartLocationSelected -> toNamedPresentationState(
                selectedState,
            )

            is NavigationState.Active.Selection.LocationSelection.FloorSelection.Default -> toSelectedPresentationState(
                selectedState,
            )

            is NavigationState.Active.Selection.LocationSelection.FloorSelection.StartLocationSelected -> toPinnedPresentationState(
                selectedState,
            )
        }
    }

    override suspend fun send(adapterOptions: MapProviderEvent) {
        // Only Failure events change state; any other event is ignored, and the next template
        // state replaces the failure.
        if (adapterOptions is MapProviderEvent.Failure) {
            state.value = IndoorMapState.ContentState.Failure.GeneralError(adapterOptions.throwable)
        }
    }

    private suspend fun toSelectedPresentationState(
        selectedState: NavigationState.Active.Selection.LocationSelection.FloorSelection.Default,
    ): IndoorMapState.ContentState.Loaded.FloorState.MapLoaded {
        // getOrThrow rethrows a failed session fetch, which escapes onEach and ends the collection
        // started in attachMap.
        val accessibilityMode = accessibilityRepository.fetchSession().getOrThrow()
        return IndoorMapState.ContentState.Loaded.FloorState.MapLoaded(
            accessibilityMode,
            selectedState.currentBuilding.fromModel(),
            selectedState.currentFloor.fromFloor(
                isSelected = true,
            ),
            selectedState.floors.map { floor ->
                floor.fromFloor(
                    isSelected = floor == selectedState.currentFloor,
                )
            },
        )
    }

    /**
     * Same floor mapping as toSelectedPresentationState, plus the label and coordinate of the
     * chosen start location.
     */
    private suspend fun toPinnedPresentationState(
        selectedState: NavigationState.Active.Selection.LocationSelection.FloorSelection.StartLocationSelected,
    ): IndoorMapState.ContentState.Loaded.FloorState.LocationSelected {
        val accessibilityMode = accessibilityRepository.fetchSession().getOrThrow()
        // Unnamed locations fall back to the generic pinned-location label
        val locationLabel: String =
            selectedState.selectedLocationName ?: context.getString(R.string.my_pinned_location)
        return IndoorMapState.ContentState.Loaded.FloorState.LocationSelected(
            accessibilityMode,
            selectedState.currentBuilding.fromModel(),
            selectedState.currentFloor.fromFloor(
                isSelected = true,
            ),
            selectedState.floors.map { floor ->
                floor.fromFloor(
                    isSelected = floor == selectedState.currentFloor,
                )
            },
            selectedLocationName = locationLabel,
            mapCoordinate = selectedState.mapCoordinate,
        )
    }

    /**
     * The parameter is not read; the result carries only the fetched session.
     */
    private suspend fun toStartingPresentationState(selectedState: NavigationState.Active.Selection.LocationSelection.StartLocation.Unselected): IndoorMapState.ContentState.Loaded.Displayed.MapLoaded {
        val accessibilityMode = accessibilityRepository.fetchSession().getOrThrow()
        return IndoorMapState.ContentState.Loaded.Displayed.MapLoaded(
            accessibilityMode,
        )
    }

    private suspend fun toNamedPresentationState(selectedState: NavigationState.Active.Selection.LocationSelection.StartLocation.StartLocationSelected): IndoorMapState.ContentState.Loaded.Displayed.LocationSelected {
        val accessibilityMode = accessibilityRepository.fetchSession().getOrThrow()
        val locationLabel: String =
            selectedState.selectedLocationName ?: context.getString(R.string.my_pinned_location)
        return IndoorMapState.ContentState.Loaded.Displayed.LocationSelected(
            accessibilityMode,
            locationLabel,
            selectedState.mapCoordinate,
        )
    }

    /**
     * Only the error's throwable is carried over into GeneralError.
     */
    private fun toLoadingPresentationState(state: NavigationState.Active.Selection.Error): IndoorMapState.ContentState.Failure {
        return IndoorMapState.ContentState.Failure.GeneralError(
            state.throwable,
        )
    }

    /**
     * Cleared resets to the same Idle value that state starts with.
     */
    private fun toEmptyPresentationState(state: NavigationState.Active.Selection.Cleared): IndoorMapState.ContentState.Idle {
        return IndoorMapState.ContentState.Idle
    }
}
