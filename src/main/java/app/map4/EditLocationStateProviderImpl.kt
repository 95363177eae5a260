package app.map4

import android.content.Context
import app.session.SyncSession
import app.quadatec.NavigationState
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.FloorSelectorUiModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartBuilding
import com.zennetec.requestor.mam.intune.R
import indoormap.lorravel.IndoorMapState
import indoormap.map.IndoorMapTemplateRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope

class EditLocationStateProviderImpl(
    private val context: Context,
    private val accessibilityRepository: SyncSession,
) :
    MapProviderContract {

    /**
     * Set only by attachMap; reading either property before that throws.
     */
    override lateinit var mapController: IndoorMapTemplateRepository
    override lateinit var mapProvider: MapProviderType

    /**
     * Stays Idle until the first template state arrives or a Failed event is received.
     */
    override val state = MutableStateFlow<IndoorMapState.ContentState>(IndoorMapState.ContentState.Idle)

    override fun attachMap(
        coroutineScope: CoroutineScope,
        mapController: IndoorMapTemplateRepository,
        mapProviderType: MapProviderType,
    ) {
        this.mapController = mapController
        mapProvider = mapProviderType
        // Each template state replaces the whole presentation state.
        val templateStates = mapController.observeTemplateState()
        val observedStates = FlowKt.h(templateStates)
        val stateUpdates = observedStates.onEach {
            // Conversion can suspend on the session fetch; a failed fetch throws here rather than
            // producing a Failure state.
            state.value = convertToPresentationState(it)
        }
        FlowKt.o(stateUpdates, coroutineScope)
    }

    private suspend fun convertToPresentationState(
        selectedState: NavigationState.Active.Selection,
    ): IndoorMapState.ContentState {
        // There is no else branch, so a new Selection subtype must get a case here before this
        // compiles.
        return when (selectedState) {
            is NavigationState.Active.Selection.Cleared -> toEmptyPresentationState(selectedState)
            is NavigationState.Active.Selection.LocationSelection.StartLocation.Unselected -> toStartingPresentationState(
                selectedState
            )

            is NavigationState.Active.Selection.Failure -> toLoadingPresentationState(selectedState)
            is NavigationState.Active.Selection.LocationSelection.StartLocation.NamedStartLocation -> toNamedPresentationState(
                selectedState,
            )

            is NavigationState.Active.Selection.LocationSelection.FloorSelection.DefaultSelection -> toSelectedPresentationState(
                selectedState,
            )

            is NavigationState.Active.Selection.LocationSelection.FloorSelection.StartLocationSelected -> toPinnedPresentationState(
                selectedState,
            )
        }
    }

    /**
     * Only Failed events change state. The failure remains until the next template state
     * overwrites it.
     */
    override suspend fun onEvent(adapterOptions: AdapterOptions) {
        if (adapterOptions is AdapterOptions.Failed) {
            state.value = IndoorMapState.ContentState.Failure.GeneralFailure(adapterOptions.throwable)
        }
    }

    private suspend fun toSelectedPresentationState(
        selectedState: NavigationState.Active.Selection.LocationSelection.FloorSelection.DefaultSelection,
    ): IndoorMapState.ContentState.Loaded.FloorState.FloorMapLoaded {
        // Throws if the session fetch failed.
        val accessibilityMode = accessibilityRepository.fetchSession().getOrThrow()
        // Only the floor equal to currentFloor is marked fresh. For floors [1, 2, 3] with current
        // 2, only entry 2 gets isFresh = true.
        return IndoorMapState.ContentState.Loaded.FloorState.FloorMapLoaded(
            accessibilityMode,
            SelectedStartBuilding.from(selectedState.currentBuilding),
            FloorSelectorUiModel.from(
                selectedState.currentFloor,
                isFresh = true,
            ),
            selectedState.floors.map { floor ->
                FloorSelectorUiModel.from(
                    floor,
                    isFresh = floor == selectedState.currentFloor,
                )
            },
        )
    }

    private suspend fun toPinnedPresentationState(
        selectedState: NavigationState.Active.Selection.LocationSelection.FloorSelection.StartLocationSelected,
    ): IndoorMapState.ContentState.Loaded.FloorState.FloorLocationSelected {
        // Throws if the session fetch failed.
        val accessibilityMode = accessibilityRepository.fetchSession().getOrThrow()
        // Unnamed locations fall back to the generic pinned-location label
        val locationLabel: String =
            selectedState.selectedLocationName ?: context.getString(R.string.my_pinned_location)
        return IndoorMapState.ContentState.Loaded.FloorState.FloorLocationSelected(
            accessibilityMode,
            SelectedStartBuilding.from(selectedState.currentBuilding),
            FloorSelectorUiModel.from(
                selectedState.currentFloor,
                isFresh = true
            ),
            selectedState.floors.map { floor ->
                FloorSelectorUiModel.from(
                    floor,
                    isFresh = floor == selectedState.currentFloor,
                )
            },
            locationName = locationLabel,
            mapCoordinate = selectedState.mapCoordinate,
        )
    }

    private suspend fun toStartingPresentationState(selectedState: NavigationState.Active.Selection.LocationSelection.StartLocation.Unselected): IndoorMapState.ContentState.Loaded.Displayed.MapLoaded {
        // Only the session is needed; the unselected start location carries nothing else that is
        // shown.
        val accessibilityMode = accessibilityRepository.fetchSession().getOrThrow()
        return IndoorMapState.ContentState.Loaded.Displayed.MapLoaded(
            accessibilityMode,
        )
    }

    private suspend fun toNamedPresentationState(selectedState: NavigationState.Active.Selection.LocationSelection.StartLocation.NamedStartLocation): IndoorMapState.ContentState.Loaded.Displayed.LocationSelected {
        val accessibilityMode = accessibilityRepository.fetchSession().getOrThrow()
        // Uses the same pinned-location fallback as the floor-level selected state.
        val locationLabel: String =
            selectedState.selectedLocationName ?: context.getString(R.string.my_pinned_location)
        return IndoorMapState.ContentState.Loaded.Displayed.LocationSelected(
            accessibilityMode,
            locationLabel,
            selectedState.mapCoordinate,
        )
    }

    /**
     * Keeps the selection's throwable so the UI failure shows the same cause.
     */
    private fun toLoadingPresentationState(state: NavigationState.Active.Selection.Failure): IndoorMapState.ContentState.Failure {
        return IndoorMapState.ContentState.Failure.GeneralFailure(
            state.throwable,
        )
    }

    /**
     * A cleared selection returns to the initial Idle state.
     */
    private fun toEmptyPresentationState(state: NavigationState.Active.Selection.Cleared): IndoorMapState.ContentState.Idle {
        return IndoorMapState.ContentState.Idle
    }
}
