/*
 * Marks where a route changes floor, and in which direction.
 */
package app.map.annotation

import app.indoormap.domain.MapNode
import com.zennetec.indoormap.data.model.CoordinateEntity

data class DirectionMarker(
    val coordinates: CoordinateEntity,
    val nextFloor: MapNode.MapFloor,
    val isUp: Boolean
){
    /**
     * Floor shortTitle "2", going up, yields "2_true".
     */
    val key get() = "${nextFloor.shortTitle}_${isUp}"
}
