/*
 * Maps a segment index to First, Last or Middle.
 */
package directions

import navigation.direction.DirectionSegment

internal class SegmentPositionResolver : SegmentPositionSource {
    override fun resolvePosition(
        index: Int,
        directionSegments: List<DirectionSegment>,
    ): SegmentPosition =
        when (index) {
            // Index 0 is checked first, so a one-segment list gives First, not Last.
            0 -> SegmentPosition.First
            directionSegments.size - 1 -> SegmentPosition.Last
            else -> SegmentPosition.Middle
        }
}
