/*
 * Defines a closed set of map node kinds (campus, building, floor and place), each built from its
 * stored entity by a companion factory. Because the class is sealed, a when over MapNode can cover
 * every kind without an else branch. Only floors also convert back to an entity. Places also
 * fulfil MapItem through their overridden id and title.
 */
package app.indoormap.domain

import com.zennetec.indoormap.data.model.MapBuildingEntity
import com.zennetec.indoormap.data.model.MapCampusEntity
import com.zennetec.indoormap.data.model.MapFloorEntity
import com.zennetec.indoormap.data.model.MapPlaceEntity

sealed class MapNode {
    data class MapCampus(
        val sysId: String,
        val title: String?,
    ) : MapNode() {
        companion object Factory {
            fun from(entity: MapCampusEntity) =
                MapCampus(
                    sysId = entity.sysId,
                    title = entity.title
                )
        }
    }

    data class MapBuilding(
        val sysId: String,
        val title: String?,
        val address: String?,
    ) : MapNode() {
        companion object Factory {
            fun from(entity: MapBuildingEntity) =
                MapBuilding(
                    sysId = entity.sysId,
                    title = entity.title,
                    address = entity.address
                )
        }
    }

    /**
     * The floor number is a Float, so fractional values pass through unchanged. buildingId links
     * the floor to a building by id rather than by reference.
     */
    data class MapFloor(
        val sysId: String,
        val title: String,
        val shortTitle: String,
        val number: Float,
        val buildingId: String
    ) : MapNode() {
        companion object Factory {
            fun from(entity: MapFloorEntity) =
                MapFloor(
                    sysId = entity.sysId,
                    title = entity.title,
                    shortTitle = entity.shortTitle,
                    number = entity.number,
                    buildingId = entity.buildingId
                )

            /**
             * Inverse of from: it copies the same five fields back, so from(toEntity(f)) equals f
             * as long as the entity stores them unchanged.
             */
            fun toEntity(floor: MapFloor): MapFloorEntity {
                return MapFloorEntity(
                    sysId = floor.sysId,
                    title = floor.title,
                    shortTitle = floor.shortTitle,
                    number = floor.number,
                    buildingId = floor.buildingId
                )
            }
        }
    }

    /**
     * Implements MapItem by overriding its sysId and title with the constructor values.
     */
    data class MapPlace(
        override val sysId: String,
        override val title: String?
    ) : MapNode(), MapItem {
        companion object Factory {
            fun from(entity: MapPlaceEntity) =
                MapPlace(
                    sysId = entity.sysId,
                    title = entity.title
                )
        }
    }
}
