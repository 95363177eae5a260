package mapevents

import app.indoormap.domain.MapNode.MapBuilding

/**
 * Building events of the map: a building is being entered, was entered or was left, or entering
 * it failed.
 */
sealed class Tap {
    data class Entering(val building: MapBuilding) : Tap()

    data class Entered(val building: MapBuilding) : Tap()

    data class Exited(val building: MapBuilding) : Tap()

    data class Failure(val error: Exception) : Tap()
}
