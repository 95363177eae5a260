package mapevents

import app.indoormap.domain.MapNode.MapFloor

/**
 * Floor events of the map. A [Selected] with a null floor means no floor is selected.
 */
sealed class Selection {
    data class Floors(val floors: List<MapFloor>) : Selection()

    data class Entering(val floor: MapFloor) : Selection()

    data class Selected(val floor: MapFloor?) : Selection()

    object Cleared : Selection()

    data class Error(val error: Exception) : Selection()
}
