package mapstate

import app.indoormap.domain.MapNode.MapFloor

/**
 * Floor state of the map: the floors of the building ([Floors]), the floor the user selected
 * ([Selected]) or the one the map fell back to ([Fallback]). A selected or fallback floor may be null.
 */
sealed class Selection {
    data class Floors(val value: List<MapFloor>) : Selection()

    data class Selected<out T>(val value: T) : Selection()

    data class Fallback<out T>(val value: T) : Selection()
}
