/*
 * Holds a latitude and longitude with an optional floor that is converted from the entity when
 * present. It implements MapItem, so it can serve as a MapDirection endpoint.
 */
package app.indoormap.domain

import app.indoormap.domain.MapNode.MapFloor
import com.zennetec.indoormap.data.model.CoordinateEntity

data class MapCoordinate(
    val latitude: Double,
    val longitude: Double,
    val floor: MapFloor?
) : MapItem {

    companion object MapCoordinateFactory {
        fun fromEntity(arg: CoordinateEntity): MapCoordinate {
            return MapCoordinate(
                arg.latitude,
                arg.longitude,
                arg.floor?.let { MapFloor.from(it) }
            )
        }
    }
}
