/*
 * Builds the floor selector item for one step of an indoor route. createItem returns a plain floor
 * indicator when the route has a single segment. Otherwise it returns a selector whose arrow icons
 * come from the ChevronResolver, based on the position that SegmentPositionSource resolves for the
 * index. A null floor becomes the hidden item in the single-segment case and the outside name in
 * the selector case.
 */
package app.indoormap.directions

import android.content.Context
import app.coroutines.success
import com.zennetec.requestor.mam.intune.R
import directions.ChevronResolver
import directions.SegmentPositionSource
import indoormap.IndoorMap
import navigation.direction.DirectionSegment

class DirectionItemProvider(
    private val context: Context,
    private val directionSegmentLogic: SegmentPositionSource,
    private val floorSelectorArrowIconProvider: ChevronResolver
) : DirectionSegmentUiModelFactory {

    private fun resolveFloorName(directionSegment: DirectionSegment): String {
        return directionSegment.floor?.title ?: context.getString(R.string.indoor_map_outside)
    }

    /**
     * index must lie within directionSegments, or the list lookup throws before any item is built.
     */
    override fun createItem(index: Int, directionSegments: List<DirectionSegment>): Result<FloorSelectorItem> {
        val segment = directionSegments[index]

        return if (directionSegments.size == 1) {
            createFloorItem(segment.floor)
        } else {
            val position = directionSegmentLogic.resolvePosition(index, directionSegments)
            val leftArrowIcon = floorSelectorArrowIconProvider.getPreviousIcon(position)
            val rightArrowIcon = floorSelectorArrowIconProvider.getNextIcon(position)
            val floorName = resolveFloorName(segment)
            // Buttons follow the list bounds: with three segments, index 0 enables only forward,
            // index 2 only backward, and index 1 both.
            val backwardButtonEnabled = index != 0
            val forwardButtonEnabled = index < directionSegments.size - 1
            FloorSelectorItem.DirectionSegmentSelector(
                floorName,
                backwardButtonEnabled,
                forwardButtonEnabled,
                leftArrowIcon,
                rightArrowIcon
            ).success()
        }
    }

    override fun createFloorItem(floor: IndoorMap.BuildingLocation?): Result<FloorSelectorItem> =
        if (floor == null) {
            createOutsideItem()
        } else {
            Result.success(FloorSelectorItem.FloorIndicator(floor.title))
        }

    fun createOutsideItem(): Result<FloorSelectorItem> = Result.success(FloorSelectorItem.HiddenSegment)
}
