package directions

import com.zennetec.requestor.mam.intune.R

/**
 * ChevronIconResolver determines which chevron icon should be used based on
 * the position of a segment.
 */
internal class ChevronIconResolver : ChevronResolver {
    /**
     * Previous is disabled only at First and next only at Last, so a Middle segment enables both.
     */
    override fun getPreviousIcon(position: SegmentPosition): Int =
        when (position) {
            SegmentPosition.First -> R.drawable.ic_chevron_disabled
            else -> R.drawable.ic_chevron_enabled
        }

    override fun getNextIcon(position: SegmentPosition): Int =
        when (position) {
            SegmentPosition.Last -> R.drawable.ic_chevron_disabled
            else -> R.drawable.ic_chevron_enabled
        }
}
