package directions

/**
 * Where a segment stands in a route: the first, one in the middle, or the last.
 */
sealed class SegmentPosition {
    object First : SegmentPosition()

    object Middle : SegmentPosition()

    object Last : SegmentPosition()
}
