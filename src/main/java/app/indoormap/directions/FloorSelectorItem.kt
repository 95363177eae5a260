/*
 * The three shapes the floor selector can take: a floor name indicator, a hidden state, and a
 * segment selector carrying button states and arrow icons, with each visible shape fixing its own
 * background drawable.
 */
package app.indoormap.directions

import com.zennetec.requestor.mam.intune.R

sealed class FloorSelectorItem {
    data class FloorIndicator(val currentFloorName: String) : FloorSelectorItem() {
        val iconRes: Int = R.drawable.bg_rounded_corner_white_indicator
    }

    object HiddenSegment : FloorSelectorItem()

    data class DirectionSegmentSelector(
        val currentSegmentName: String,
        val backwardButtonEnabled: Boolean,
        val forwardButtonEnabled: Boolean,
        val leftArrowIcon: Int,
        val rightArrowIcon: Int
    ) : FloorSelectorItem() {
        val selectorIcon: Int = R.drawable.bg_rounded_corner_white_selector
    }
}
