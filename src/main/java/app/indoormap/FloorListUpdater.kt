package app.indoormap

import app.indoormap.IndoorMapControllerDelegate.MutableReadyState
import mapstate.Selection

/**
 * Replaces the floor list of the ready state
 */
private class FloorListUpdater(private val state: Selection.Floors) {

    suspend operator fun invoke(receiver: MutableReadyState) {
        with(receiver.floors) {
            // Clearing first leaves only the new floors; an empty selection empties the list.
            clear()
            addAll(state.value.toList())
        }
    }
}
