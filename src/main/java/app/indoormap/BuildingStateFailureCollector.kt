package app.indoormap

import app.indoormap.IndoorMapControllerDelegate.MutableReadyState
import mapstate.Tap
import indoormap.IndoorMap

/**
 * Processes the failure building location retrieval state
 */
private class BuildingStateFailureCollector(private val state: Tap.Failure<IndoorMap.Building?>) {
    /**
     * The failure still carries a value, and it replaces the building even when null.
     */
    suspend operator fun invoke(receiver: MutableReadyState) {
        receiver.building = state.value
    }
}
