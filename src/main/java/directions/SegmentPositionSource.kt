package directions

import navigation.direction.DirectionSegment

/**
 * Tells where the segment at an index stands in its route.
 */
interface SegmentPositionSource {
    fun resolvePosition(index: Int, directionSegments: List<DirectionSegment>): SegmentPosition
}
