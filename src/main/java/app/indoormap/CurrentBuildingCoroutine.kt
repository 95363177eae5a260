/*
 * Turns an indoor campus's current building into a building via IndoorMap.buildingFromDto, wrapped
 * in a Result.
 */
package app.indoormap

import indoormap.map.MapFailure
import app.quadatec.MapState
import indoormap.IndoorMap

/**
 * Retrieves the current building of an indoor campus
 */
private class CurrentBuildingCoroutine {

    /**
     * Any other campus, or a null currentBuilding, yields failure(MapFailure.Unavailable).
     */
    suspend operator fun invoke(state: MapState.Campus) = (state as? MapState.Campus.Indoor)
        ?.currentBuilding
        ?.let {
            val building = IndoorMap.buildingFromDto(it)
            Result.success(building)
        }
        ?: Result.failure(MapFailure.Unavailable)
}
