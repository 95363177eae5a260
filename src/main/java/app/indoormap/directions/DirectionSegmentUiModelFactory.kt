package app.indoormap.directions

import indoormap.IndoorMap
import navigation.direction.DirectionSegment

/**
 * Builds the floor selector item of a route segment, or of a floor.
 */
interface DirectionSegmentUiModelFactory {
    fun createItem(index: Int, directionSegments: List<DirectionSegment>): Result<FloorSelectorItem>

    fun createFloorItem(floor: IndoorMap.BuildingLocation?): Result<FloorSelectorItem>
}
