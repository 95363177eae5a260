package mapstate

import app.indoormap.domain.MapNode.MapCampus

/**
 * Campus state of the map: a campus is found ([Start]) or changes ([Update]), the campus is left
 * ([End]), or something else happened ([Other]).
 */
sealed class Drag {
    data class Start(val value: MapCampus?) : Drag()

    data class Update(val value: MapCampus?) : Drag()

    object End : Drag()

    object Other : Drag()
}
