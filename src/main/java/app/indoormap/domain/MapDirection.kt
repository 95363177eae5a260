/*
 * Converts a DirectionEntity into a route value holding its mode, optional start and end points,
 * segments, steps, distance and duration in seconds. Each endpoint becomes either a MapCoordinate
 * or a MapPlace, and steps is a var, so it can be replaced after creation.
 */
package app.indoormap.domain

import com.zennetec.indoormap.data.model.DirectionEntity

data class MapDirection(
    val directionMode: DirectionMode,
    val from: MapItem?,
    val to: MapItem?,
    val segments: List<MapSegment>,
    var steps: List<MapDirectionStep>,
    val distance: Double,
    val durationSeconds: Double
) {

    companion object MapDirectionFactory {
        fun fromEntity(arg: DirectionEntity): MapDirection {
            return MapDirection(
                DirectionMode.fromEntity(arg.directionMode),
                when {
                    arg.from.coordinates != null -> {
                        MapCoordinate.fromEntity(arg.from.coordinates)
                    }
                    else -> arg.from.place?.let { MapNode.MapPlace.from(it) }
                },
                when {
                    arg.to.coordinates != null -> {
                        MapCoordinate.fromEntity(arg.to.coordinates)
                    }
                    else -> arg.to.place?.let { MapNode.MapPlace.from(it) }
                },
                arg.segments.map { MapSegment.from(it) },
                arg.steps.map { MapDirectionStep.from(it) },
                arg.distance,
                arg.durationSeconds
            )
        }
    }
}
