package app.indoormap.domain

import com.zennetec.indoormap.data.model.BuildingEntity

data class Building(val building: MapBuilding, val floors: List<MapFloor>, val defaultFloor: MapFloor?) {

    companion object BuildingFactory {
        /**
         * Converts every floor; a null default floor stays null rather than failing.
         */
        fun fromEntity(arg: BuildingEntity): Building {
            return Building(
                MapBuilding.factory.fromEntity(arg.building),
                arg.floors.map { MapFloor.factory.fromEntity(it) },
                arg.defaultFloor?.let { MapFloor.factory.fromEntity(it) }
            )
        }
    }
}
