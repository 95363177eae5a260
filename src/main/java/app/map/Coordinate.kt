package app.map

import indoormap.IndoorMap
import app.indoormap.domain.MapCoordinate

/**
 * Coordinate is the abstraction for any outdoor or indoor point.
 *
 * Two concrete types describe any point in a map:
 *
 * 1. [OutdoorCoordinate] ([Coordinate.OutdoorCoordinate]):
 *       a typical coordinate defined by latitude/longitude a.k.a GPS coordinates
 *
 * 2. [IndoorCoordinate] ([Coordinate.IndoorCoordinate]):
 *       a coordinate within an indoor space (i.e. floor of a building or venue)  also defined
 *       as latitude/longitude (i.e. GPS) coordinates that are located within a [Coordinate.IndoorCoordinate.floor]
 */
sealed class Coordinate {
    abstract val latitude: Double
    abstract val longitude: Double

    /**
     * OutdoorCoordinate is a normal coordinate ([Coordinate]-derived) that is not bound to a floor.
     *
     * @param latitude the latitude of the coordinate
     * @param longitude the longitude of the coordinate
     */
    data class OutdoorCoordinate(
        override val latitude: Double,
        override val longitude: Double,
    ) : Coordinate()

    /**
     * IndoorCoordinate is a coordinate that belongs to a specific floor of a building.
     */
    data class IndoorCoordinate(
        val floor: IndoorMap.BuildingLocation,
        override val latitude: Double,
        override val longitude: Double
    ) : Coordinate()

    companion object {
        fun MapCoordinate.fromDto(): Coordinate {
            // A non-null floor yields an IndoorCoordinate, and a null floor falls back to an
            // OutdoorCoordinate. Latitude and longitude are copied unchanged either way.
            return this.floor?.let { floor ->
                IndoorCoordinate(
                    floor = IndoorMap.locationFromDomain(floor),
                    latitude = this.latitude,
                    longitude = this.longitude
                )
            } ?: OutdoorCoordinate(
                latitude = this.latitude,
                longitude = this.longitude
            )
        }

        /**
         * This is the inverse of fromDto. An outdoor coordinate always goes out with a null floor,
         * so a round trip keeps the indoor or outdoor kind.
         */
        fun Coordinate.toDto(): MapCoordinate {
            // The when is exhaustive over the sealed class, so a new subtype will not compile
            // until it gets a branch here.
            return when (this) {
                is IndoorCoordinate -> MapCoordinate(
                    latitude = this.latitude,
                    longitude = this.longitude,
                    floor = IndoorMap.locationToDomain(this.floor),
                )
                is OutdoorCoordinate -> MapCoordinate(
                    latitude = this.latitude,
                    longitude = this.longitude,
                    floor = null,
                )
            }
        }
    }
}
