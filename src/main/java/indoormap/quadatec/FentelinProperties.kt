package indoormap.quadatec

import app.map.StartLocation
import navigation.direction.DirectionMode
import navigation.direction.DirectionOverview

/**
 * Snapshot of fentelin state. Null fields are unset, and the store starts with all of them null.
 */
data class FentelinProperties(
    val startingLocation: StartLocation?,
    val directionOverview: DirectionOverview?,
    val observedDirectionSegmentIndex: Int?,
    val selectedDirectionMode: DirectionMode?,
    val directionModes: List<DirectionMode>
)
