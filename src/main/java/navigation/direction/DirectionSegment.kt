/*
 * Represents one leg of a route and converts it both ways with the domain MapSegment. The nullable
 * floor, campus and neighbouring-floor references go through IndoorMap only when present, and the
 * path is converted point by point.
 */
package navigation.direction

import app.indoormap.domain.MapSegment
import app.map.Coordinate
import app.map.Coordinate.Companion.fromDto
import app.map.Coordinate.Companion.toDto
import indoormap.IndoorMap

data class DirectionSegment(
    val floor: IndoorMap.BuildingLocation?,
    val campus: IndoorMap.Campus?,
    val isStart: Boolean,
    val isEnd: Boolean,
    val nextFloor: IndoorMap.BuildingLocation?,
    val previousFloor: IndoorMap.BuildingLocation?,
    val distance: Double,
    val duration: Double,
    val remainingTime: Double,
    val path: List<Coordinate>,
) {
    companion object {
        /**
         * A null floor, campus, nextFloor or previousFloor stays null instead of being mapped;
         * distance, duration and remainingTime are copied unchanged, so their units match the
         * domain.
         */
        fun MapSegment.fromDomain() = DirectionSegment(
            floor = floor?.let { IndoorMap.locationFromDomain(it) },
            campus = campus?.let { IndoorMap.campusFromDomain(it) },
            isStart = isStart,
            isEnd = isEnd,
            nextFloor = nextFloor?.let { IndoorMap.locationFromDomain(it) },
            previousFloor = previousFloor?.let { IndoorMap.locationFromDomain(it) },
            distance = distance,
            duration = duration,
            remainingTime = remainingTime,
            path = path.map { it.fromDto() },
        )

        fun DirectionSegment.toDomain() = MapSegment(
            floor = floor?.let { IndoorMap.locationToDomain(it) },
            campus = campus?.let { IndoorMap.campusToDomain(it) },
            isStart = isStart,
            isEnd = isEnd,
            nextFloor = nextFloor?.let { IndoorMap.locationToDomain(it) },
            previousFloor = previousFloor?.let { IndoorMap.locationToDomain(it) },
            distance = distance,
            duration = duration,
            remainingTime = remainingTime,
            path = path.map { it.toDto() },
        )
    }
}
