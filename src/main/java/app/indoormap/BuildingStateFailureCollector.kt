/*
 * Copies the building carried by a Tap.Failure into the ready state's currentBuilding.
 */
package app.indoormap

import app.indoormap.IndoorMapControllerDelegate.MutableReadyState
import mapstate.Tap
import app.indoormap.domain.MapNode

/**
 * Processes the failure building location retrieval state
 */
private class BuildingStateFailureCollector(private val state: Tap.Failure<MapNode.MapBuilding?>) {
    suspend operator fun invoke(receiver: MutableReadyState) {
        // A failure still overwrites the building; a null value clears it.
        receiver.currentBuilding = state.value
    }
}
