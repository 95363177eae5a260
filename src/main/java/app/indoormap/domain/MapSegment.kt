/*
 * Converts a stored route segment into a domain segment, mapping each nested floor, the campus and
 * every path point through their own factories.
 */
package app.indoormap.domain

import com.zennetec.indoormap.data.model.SegmentEntity

data class MapSegment(
    val floor: MapNode.MapFloor?,
    val campus: MapNode.MapCampus?,
    val isStart: Boolean,
    val isEnd: Boolean,
    val nextFloor: MapNode.MapFloor?,
    val previousFloor: MapNode.MapFloor?,
    val distance: Double,
    val duration: Double,
    val remainingTime: Double,
    val path: List<MapCoordinate>
) {
    companion object Factory {
        /**
         * Each nullable floor or campus is converted only when present and otherwise stays null.
         * Path points keep their order, and an empty path yields an empty list.
         */
        fun from(entity: SegmentEntity) =
            MapSegment(
                floor = entity.floor?.let { floor -> MapNode.MapFloor.from(floor) },
                campus = entity.campus?.let { campus -> MapNode.MapCampus.from(campus) },
                isStart = entity.isStart,
                isEnd = entity.isEnd,
                nextFloor = entity.nextFloor?.let { nextFloor -> MapNode.MapFloor.from(nextFloor) },
                previousFloor = entity.previousFloor?.let { previousFloor -> MapNode.MapFloor.from(previousFloor) },
                distance = entity.distance,
                duration = entity.duration,
                remainingTime = entity.remainingTime,
                path = entity.path.map { MapCoordinate.fromEntity(it) }
            )
    }
}
