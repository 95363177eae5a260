/*
 * Adapts an indoor map repository to the template repository interface. Most methods pass straight
 * through to the base repository. applyTemplate chains several repository calls into one Result,
 * and observeTemplateState turns the base MapState flow into NavigationState.Active.Selection
 * values. The only state this class owns is the starting location name. applyTemplate writes it,
 * and every later state mapping reads it, so emissions after a template is applied carry that
 * name.
 */
package app.indoormap

import app.callbacks.ObjectSource
import app.geometry.CartesianScreenCoordinate
import app.map.DrareVel
import app.indoormap.pin.RepositoryGateway
import app.map.Coordinate
import app.map.Coordinate.Companion.fromDto
import app.map.LocationType
import app.map.MapLegend
import app.quadatec.MapState
import app.quadatec.NavigationState
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import indoormap.IndoorMap
import indoormap.map.IndoorMapRepository
import indoormap.map.IndoorMapTemplateRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import logging.Logger
import map.click.MapClickEvent

class LorraVelControllerImpl(
    private val baseIndoorMapController: IndoorMapRepository,
    private val indoorMapThemedAssetProvider: RepositoryGateway,
    private val indoorMapDefaultConfigurationProvider: ObjectSource
) : IndoorMapTemplateRepository {

    /**
     * Lives for the whole controller. A template without a startLocation returns before the
     * assignment, so the name from an earlier applyTemplate call stays in place.
     */
    private val properties: LocalLorraVelProperties =
        LocalLorraVelProperties(startingLocationName = null)

    /**
     * Built once at construction. Each collect on it starts its own collection of
     * baseIndoorMapController.state.
     */
    private val mappedState: Flow<NavigationState.Active.Selection> = MappedStateFlow(baseIndoorMapController.state)

    /**
     * Uploads the single asset returned by getAll as a one-element array of bitmap and label. A
     * failed getAll throws here, and the caller's mapCatching turns that into a failed Result.
     */
    private suspend fun initializeLorraVelMapImages() {
        val icon = indoorMapThemedAssetProvider.getAll().getOrThrow()
        baseIndoorMapController.uploadBitmaps(arrayOf(icon.bitmap to icon.label))
    }


    override suspend fun loadTemplateList(): Result<Unit> {
        return baseIndoorMapController.loadMapData()
    }


    override fun getSelectedTemplate(): Result<List<DrareVel>> {
        return baseIndoorMapController.getMapState()
    }

    override fun clearTemplates(): Result<List<MapLegend>> {
        return baseIndoorMapController.clearCache()
    }

    override suspend fun refreshTemplates(): Result<Unit> {
        return baseIndoorMapController.refreshMaps()
    }

    /**
     * The steps run in order, and each runs only if every earlier one succeeded. Any exception,
     * including those from getOrThrow, makes the chain a failure and skips the remaining steps.
     */
    override suspend fun applyTemplate(
        scope: CoroutineScope,
        template: IndoorMapTemplateModel.LorraVelTemplateModel
    ): Result<Unit> {
        return baseIndoorMapController.saveSettings(scope)
            .mapCatching { initializeLorraVelMapImages() }
            .mapCatching {
                baseIndoorMapController.removeMap(template.customMapId).getOrThrow()
            }
            .mapCatching {
                // Reads the state once, at this moment. A floor is selected only when that state
                // is Campus.Indoor and the template has both a current floor and a floor id.
                // Otherwise this step succeeds without selecting anything.
                val state = baseIndoorMapController.state.first()

                if (state is MapState.Campus.Indoor) {
                    val currentFloor = template.currentFloor ?: return@mapCatching

                    val floorId = currentFloor.id
                        ?: return@mapCatching

                    baseIndoorMapController.selectMap(floorId).getOrThrow()
                }
            }
            .mapCatching {
                val startLocation = template.startLocation
                    ?: return@mapCatching
                // The name is stored before the coordinate checks, so it is kept even when no
                // route options end up saved.
                properties.startingLocationName = startLocation.name

                val coordinate = startLocation.toCoordinate()

                // An indoor start is saved only if its floor equals the floor reported by
                // fetchFloor. An outdoor start is always saved, and any other coordinate kind
                // saves nothing.
                if (coordinate is Coordinate.IndoorCoordinate) {
                    val selectedFloor = baseIndoorMapController.fetchFloor()
                        .getOrThrow()

                    if (startLocation.floor == selectedFloor) {
                        baseIndoorMapController.saveRouteOptions(coordinate).getOrThrow()
                    }
                } else if (coordinate is Coordinate.OutdoorCoordinate) {
                    baseIndoorMapController.saveRouteOptions(coordinate).getOrThrow()
                }
            }
    }

    /**
     * Unloaded maps to Cleared and Preparing maps to an Error. Outdoor and indoor campus states
     * use the stored start name together with the LorraVel marker.
     */
    private fun mapBaseState(baseState: MapState): NavigationState.Active.Selection {
        Logger.d("mapping from base state: $baseState")

        return when (baseState) {
            MapState.Unloaded -> {
                NavigationState.Active.Selection.Cleared
            }

            is MapState.Preparing -> {
                NavigationState.Active.Selection.Error(throwable = Exception("Exception occurred: ${MapState.Preparing.Pending}"))
            }

            is MapState.Campus.Outdoor -> {
                mapSelectedState(baseState)
            }

            is MapState.Campus.Indoor -> {
                mapLoadedState(baseState)
            }
        }
    }

    /**
     * Uses the LorraVel marker from the indoor state. Floor, building and floor list are converted
     * with the IndoorMap helpers.
     */
    private fun mapLoadedState(state: MapState.Campus.Indoor): NavigationState.Active.Selection {
        val startLocationMarker = state.markers[LocationType.LorraVel]

        // Without a start location marker only the floor selection is offered, if floor and building are known
        if (startLocationMarker == null) {
            return if (state.floor != null && state.currentBuilding != null) {
                NavigationState.Active.Selection.LocationSelection.FloorSelection.Default(
                    floors = state.floors.map { floor -> IndoorMap.locationFromDomain(floor) },
                    currentFloor = IndoorMap.locationFromDomain(state.floor),
                    currentBuilding = (IndoorMap.buildingFromDto(state.currentBuilding))
                )
            } else {
                NavigationState.Active.Selection.LocationSelection.StartLocation.Unselected
            }
        }

        // May still be null here. Unlike the outdoor mapping, a missing name is passed on as null
        // instead of producing an Error.
        val startingLocationName = properties.startingLocationName

        // With a marker present, a known floor and building give the floor-selection variant with
        // the marker coordinates. Otherwise only the start-location variant is produced.
        return if (state.floor != null && state.currentBuilding != null) {
            NavigationState.Active.Selection.LocationSelection.FloorSelection.StartLocationSelected(
                floors = state.floors.map { floor -> IndoorMap.locationFromDomain(floor) },
                currentFloor = IndoorMap.locationFromDomain(state.floor),
                currentBuilding = IndoorMap.buildingFromDto(state.currentBuilding),
                selectedLocationName = startingLocationName,
                mapCoordinate = startLocationMarker.coordinates.fromDto()
            )
        } else {
            NavigationState.Active.Selection.LocationSelection.StartLocation.StartLocationSelected(
                selectedLocationName = startingLocationName,
                mapCoordinate = startLocationMarker.coordinates.fromDto()
            )
        }
    }

    /**
     * Three outcomes. No marker gives Unselected, a marker without a stored name gives an Error,
     * and a marker with a name gives StartLocationSelected.
     */
    private fun mapSelectedState(state: MapState.Campus.Outdoor): NavigationState.Active.Selection {
        val startLocationMarker = state.markers[LocationType.LorraVel]

        if (startLocationMarker == null) {
            return NavigationState.Active.Selection.LocationSelection.StartLocation.Unselected
        }

        val startingLocationName = properties.startingLocationName

        return if (startingLocationName != null)
            NavigationState.Active.Selection.LocationSelection.StartLocation.StartLocationSelected(
                selectedLocationName = startingLocationName,
                mapCoordinate = startLocationMarker.coordinates.fromDto()
            )
        else NavigationState.Active.Selection.Error(throwable = Exception("StartLocationMarker cannot be null"))
    }

    override fun observeTemplateState(): Flow<NavigationState.Active.Selection> {
        return mappedState
    }

    override fun getTemplateById(str: String): Result<IndoorMap.Building> {
        return baseIndoorMapController.findRoomById(str)
    }

    override fun saveTemplate(point: CartesianScreenCoordinate): Result<MapClickEvent> {
        return baseIndoorMapController.updateAnnotation(point)
    }

    override suspend fun deleteTemplate(str: String): Result<Unit> {
        return baseIndoorMapController.selectMap(str)
    }


    /**
     * Maps each upstream MapState through mapBaseState inside the collecting coroutine. The start
     * name is read at emission time, not when the flow was created.
     */
    private inner class MappedStateFlow(
        private val source: Flow<MapState>
    ) : Flow<NavigationState.Active.Selection> {

        override suspend fun collect(collector: FlowCollector<NavigationState.Active.Selection>) {
            source.collect(MappedStateCollector(collector))
        }

        private inner class MappedStateCollector(
            private val downstream: FlowCollector<NavigationState.Active.Selection>
        ) : FlowCollector<MapState> {

            /**
             * Emits exactly one mapped value per upstream value. Nothing is filtered or
             * deduplicated.
             */
            override suspend fun emit(value: MapState) {
                downstream.emit(mapBaseState(value))
            }
        }
    }


    /**
     * Declared with var so applyTemplate can change the name in place on the single instance.
     */
    private data class LocalLorraVelProperties(
        var startingLocationName: String?
    )
}
