package app.indoormap.direction

import indoormap.IndoorMap
import navigation.direction.DirectionStep

/**
 * Builds the UI model of one direction step.
 */
interface DirectionBuilder {
    fun buildDirection(
        model: DirectionStep,
        building: IndoorMap.Building?,
        floor: IndoorMap.BuildingLocation?
    ): DirectionUiModel
}
