/*
 * Converts a BuildingEntity into a domain value by mapping its building and each of its floors
 * through the MapNode factories.
 */
package app.indoormap.domain

import app.indoormap.domain.MapNode.MapBuilding
import app.indoormap.domain.MapNode.MapFloor
import com.zennetec.indoormap.data.model.BuildingEntity

data class Building(val building: MapBuilding, val floors: List<MapFloor>, val defaultFloor: MapFloor?) {

    companion object BuildingFactory {
        fun fromEntity(arg: BuildingEntity): Building {
            // A null defaultFloor on the entity stays null and is not picked from the floors list.
            return Building(
                MapBuilding.from(arg.building),
                arg.floors.map { MapFloor.from(it) },
                arg.defaultFloor?.let { MapFloor.from(it) }
            )
        }
    }
}
