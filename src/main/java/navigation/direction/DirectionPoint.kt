/*
 * Models a route endpoint as either a raw map coordinate or an indoor-map place, built from a
 * domain MapItem.
 */
package navigation.direction

import app.indoormap.domain.MapCoordinate
import app.indoormap.domain.MapItem
import app.indoormap.domain.MapNode
import app.map.Coordinate
import app.map.Coordinate.Companion.fromDto
import indoormap.IndoorMap

sealed class DirectionPoint {
    companion object {
        /**
         * Only MapCoordinate and MapNode.MapPlace are converted; any other MapItem throws
         * IllegalStateException, so callers must pass one of those two.
         */
        fun MapItem.fromPoint(): DirectionPoint = when (this) {
            is MapCoordinate -> CoordinatePoint(
                coordinate = this.fromDto(),
            )
            is MapNode.MapPlace -> PlacePoint(
                place = IndoorMap.placeFromDomain(this),
            )
            else -> throw IllegalStateException("Should not be possible to enter here as other cases should be covered.")
        }
    }

    data class CoordinatePoint(
        val coordinate: Coordinate,
    ) : DirectionPoint()

    data class PlacePoint(
        val place: IndoorMap.Place,
    ) : DirectionPoint()
}
