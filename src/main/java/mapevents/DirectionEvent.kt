package mapevents

import app.indoormap.domain.MapDirection

/**
 * Route events of the map: a route was cleared, shown, or could not be fetched.
 */
sealed class DirectionEvent {
    object Cleared : DirectionEvent()

    data class Shown(val direction: MapDirection?) : DirectionEvent()

    data class Failure(val error: Exception) : DirectionEvent()
}
