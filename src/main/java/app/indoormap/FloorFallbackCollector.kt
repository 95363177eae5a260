/*
 * Stores a Selection.Fallback's floor in the ready state's floor, the field FloorSelectedCollector
 * also writes; null clears it.
 */
package app.indoormap

import app.indoormap.IndoorMapControllerDelegate.MutableReadyState
import mapstate.Selection
import app.indoormap.domain.MapNode

/**
 * Processes the fallback floor state
 */
private class FloorFallbackCollector(private val state: Selection.Fallback<MapNode.MapFloor?>) {
    suspend operator fun invoke(receiver: MutableReadyState) {
        receiver.floor = state.value
    }
}
