/*
 * Updates the ready state's currentCampus from a Drag state: Start and Update store the state's
 * value, End clears it to null, and Other leaves it unchanged.
 */
package app.indoormap

import app.indoormap.IndoorMapControllerDelegate.MutableReadyState
import mapstate.Drag

/**
 * Processes the campus location retrieval state
 */
private class CampusStateCollector(private val state: Drag) {
    suspend operator fun invoke(receiver: MutableReadyState) {
        when (state) {
            is Drag.Start -> receiver.currentCampus = state.value
            is Drag.Update -> receiver.currentCampus = state.value
            is Drag.End -> receiver.currentCampus = null
            is Drag.Other -> Unit
        }
    }
}
