/*
 * Sets the ready state's currentBuilding to null, dropping any building stored earlier.
 */
package app.indoormap

import app.indoormap.IndoorMapControllerDelegate.MutableReadyState

/**
 * Processes the cleared building location
 */
private class BuildingStateClearCollector {
    suspend operator fun invoke(receiver: MutableReadyState) {
        receiver.currentBuilding = null
    }
}
