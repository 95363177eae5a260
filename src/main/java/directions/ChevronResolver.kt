package directions

import androidx.annotation.DrawableRes

/**
 * Picks the icons of the previous and next segment buttons for a segment's position.
 */
interface ChevronResolver {
    @DrawableRes
    fun getPreviousIcon(position: SegmentPosition): Int

    @DrawableRes
    fun getNextIcon(position: SegmentPosition): Int
}
