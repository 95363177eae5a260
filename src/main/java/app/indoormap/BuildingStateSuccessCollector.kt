package app.indoormap

import app.indoormap.IndoorMapControllerDelegate.MutableReadyState
import mapstate.Tap
import indoormap.IndoorMap

/**
 * Processes the success building location retrieval state
 */
private class BuildingStateSuccessCollector(private val state: Tap.Success<IndoorMap.Building?>) {
    /**
     * The success value may be null, and null clears the stored building.
     */
    suspend operator fun invoke(receiver: MutableReadyState) {
        receiver.building = state.value
    }
}
