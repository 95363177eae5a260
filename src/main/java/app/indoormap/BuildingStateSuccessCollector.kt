/*
 * Copies the building carried by a Tap.Success into the ready state's currentBuilding.
 */
package app.indoormap

import app.indoormap.IndoorMapControllerDelegate.MutableReadyState
import mapstate.Tap
import app.indoormap.domain.MapNode

/**
 * Processes the success building location retrieval state
 */
private class BuildingStateSuccessCollector(private val state: Tap.Success<MapNode.MapBuilding?>) {
    suspend operator fun invoke(receiver: MutableReadyState) {
        // Any earlier building is overwritten; a null value clears it.
        receiver.currentBuilding = state.value
    }
}
