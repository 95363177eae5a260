/*
 * Turns a domain MapDirectionStep into a displayable instruction; the building is supplied by the
 * caller, while the floor comes from the step and stays null when absent.
 */
package navigation.direction

import app.indoormap.domain.MapDirectionStep
import indoormap.IndoorMap

data class DirectionStep(
    val message: String,
    val image: String,
    val building: IndoorMap.Building?,
    val floor: IndoorMap.BuildingLocation?,
) {
    companion object {
        fun MapDirectionStep.fromDomain(
            building: IndoorMap.Building?,
        ) = DirectionStep(
            message = message,
            image = image,
            building = building,
            floor = floor?.let { IndoorMap.locationFromDomain(it) },
        )
    }
}
