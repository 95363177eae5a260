/*
 * Bundles one route result: its mode, endpoints, segments, instruction steps and total travel time
 * in seconds.
 */
package navigation.direction

data class DirectionOverview(
    val directionMode: DirectionMode,
    val from: DirectionPoint,
    val to: DirectionPoint,
    val directionSegments: List<DirectionSegment>,
    val steps: List<DirectionStep>,
    val travelTimeSeconds: Double,
)
