package app.indoormap.directions

import android.content.Context
import app.coroutines.asSuccess
import com.zennetec.requestor.mam.intune.R
import directions.ChevronResolver
import directions.SegmentPositionSource
import indoor.IndoorMap
import navigation.direction.DirectionSegment

class DirectionItemProvider(
    private val context: Context,
    private val directionSegmentLogic: SegmentPositionSource,
    private val floorSelectorArrowIconProvider: ChevronResolver
) : SegmentItemProvider {

    private fun resolveFloorName(directionSegment: DirectionSegment): String {
        // Segments without a floor are labelled with the localized outside string.
        return directionSegment.floor?.name ?: context.getString(R.string.indoor_map_outside)
    }

    /**
     * index must be within directionSegments, otherwise the lookup throws before any Result is
     * built.
     */
    override fun createItem(index: Int, directionSegments: List<DirectionSegment>): Result<FloorSelectorItem> {
        val segment = directionSegments[index]

        // A single-segment route shows no stepper, only its floor, or HiddenSegment when that
        // floor is null.
        return if (directionSegments.size == 1) {
            createFloorItem(segment.floor)
        } else {
            val position = directionSegmentLogic.positionAt(index, directionSegments)
            val leftArrowIcon = floorSelectorArrowIconProvider.leftArrowIcon(position)
            val rightArrowIcon = floorSelectorArrowIconProvider.rightArrowIcon(position)
            val floorName = resolveFloorName(segment)
            // Backward is disabled only on the first segment and forward only on the last; e.g.
            // with size 3, index 2 enables only backward.
            val backwardButtonEnabled = index != 0
            val forwardButtonEnabled = index < directionSegments.size - 1
            FloorSelectorItem.DirectionSegmentSelector(
                floorName,
                backwardButtonEnabled,
                forwardButtonEnabled,
                leftArrowIcon,
                rightArrowIcon
            ).asSuccess()
        }
    }

    override fun createFloorItem(floor: IndoorMap.BuildingLocation?): Result<FloorSelectorItem> =
        if (floor == null) {
            createOutsideItem()
        } else {
            Result.success(FloorSelectorItem.FloorIndicator(floor.name))
        }

    fun createOutsideItem(): Result<FloorSelectorItem> = Result.success(FloorSelectorItem.HiddenSegment)
}
