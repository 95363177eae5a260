package indoormap.quadatec

import app.map.StartLocation
import kotlinx.coroutines.flow.MutableStateFlow
import navigation.direction.DirectionMode
import navigation.direction.DirectionOverview

/**
 * Holds the properties of the fentelin (directions) screen: start location, route, the segment
 * looked at, and the direction modes.
 */
interface FentelinStateProperties {
    val propertiesState: MutableStateFlow<FentelinProperties>

    fun setDirectionMode(directionMode: DirectionMode): Result<Unit>

    fun getDirectionModes(): Result<List<DirectionMode>>

    fun getStartingLocation(): Result<StartLocation?>

    fun setObservedDirectionSegmentIndex(index: Int): Result<Unit>

    fun getObservedDirectionSegmentIndex(): Result<Int?>

    fun getDirectionOverview(): Result<DirectionOverview?>

    fun getSelectedDirectionMode(): Result<DirectionMode?>

    fun setProperties(newProperties: FentelinProperties): Result<Unit>
}
