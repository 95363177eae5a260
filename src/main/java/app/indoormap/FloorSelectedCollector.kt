/*
 * Stores a Selection.Selected floor in the ready state's floor, the field FloorFallbackCollector
 * also writes; null clears it.
 */
package app.indoormap

import app.indoormap.IndoorMapControllerDelegate.MutableReadyState
import mapstate.Selection
import app.indoormap.domain.MapNode

/**
 * Processes the selection of a floor
 */
private class FloorSelectedCollector(private val state: Selection.Selected<MapNode.MapFloor?>) {
    suspend operator fun invoke(receiver: MutableReadyState) {
        receiver.floor = state.value
    }
}
