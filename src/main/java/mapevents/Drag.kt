package mapevents

import app.indoormap.domain.MapNode.MapCampus

/**
 * Campus events of the map. [campus] is the campus the event is about; an [Error] has none.
 */
sealed class Drag {
    abstract val campus: MapCampus?

    data class Selected(override val campus: MapCampus) : Drag()

    data class Entered(override val campus: MapCampus) : Drag()

    data class Exited(override val campus: MapCampus) : Drag()

    data class Error(val error: Exception) : Drag() {
        override val campus: MapCampus? = null
    }
}
