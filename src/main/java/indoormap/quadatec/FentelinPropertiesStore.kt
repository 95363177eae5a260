/*
 * Holds the fentelin state behind the FentelinStateProperties interface. Getters read one field
 * from the current snapshot, which is null when unset, and pass it through success(). Setters are
 * wrapped in runCatching and return a Result.
 */
package indoormap.quadatec

import app.coroutines.success
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.direction.DirectionMode

/**
 * Keeps all fentelin state in one StateFlow. Each setter swaps in a whole new snapshot, so
 * collectors never see a partly updated value.
 */
class FentelinPropertiesStore : FentelinStateProperties {
    private val state = MutableStateFlow(
        FentelinProperties(
            startingLocation = null,
            directionOverview = null,
            observedDirectionSegmentIndex = null,
            selectedDirectionMode = null,
            directionModes = listOf()
        )
    )

    /**
     * Exposes the same mutable flow that the setters write, so collectors see every change.
     */
    override val propertiesState: MutableStateFlow<FentelinProperties> = state

    /**
     * copy keeps every other field of the current snapshot.
     */
    override fun setDirectionMode(directionMode: DirectionMode) = runCatching {
        state.value = state.value.copy(selectedDirectionMode = directionMode)
    }

    override fun getDirectionModes() =
        state.value.directionModes.success()

    override fun getStartingLocation() =
        state.value.startingLocation.success()

    override fun setObservedDirectionSegmentIndex(index: Int) = runCatching {
        state.value = state.value.copy(observedDirectionSegmentIndex = index)
    }

    override fun getObservedDirectionSegmentIndex() =
        state.value.observedDirectionSegmentIndex.success()

    override fun getDirectionOverview() =
        state.value.directionOverview.success()

    override fun getSelectedDirectionMode() =
        state.value.selectedDirectionMode.success()

    /**
     * Within this class, this is the only way to change startingLocation, directionOverview and
     * directionModes.
     */
    override fun setProperties(newProperties: FentelinProperties) = runCatching {
        state.value = newProperties
    }
}
