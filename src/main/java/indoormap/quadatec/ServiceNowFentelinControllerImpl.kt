package indoormap.quadatec

import app.callbacks.ObjectSource
import app.indoormap.pin.RepositoryGateway
import app.indoormap.style.Resolver
import app.map.Coordinate
import app.map.DrareVel
import app.map.LocationType
import app.map.MapLegend
import app.map.StartLocation
import app.map.annotation.MarkerOptions
import app.map2.PinImage
import app.quadatec.MapState
import app.quadatec.NavigationState
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import indoormap.IndoorMap
import indoormap.map.FentelinRepository
import indoormap.map.IndoorMapRepository
import indoormap.map.MapFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import navigation.direction.DirectionMode

/**
 * Written from its callers (IndoorMapSource builds it, the fentelin presenter and use cases call
 * it): no file holds the directions (fentelin) controller. Like LorraVelControllerImpl and
 * ReservationIndoorMapController it drives the base indoor map controller; the route, its modes
 * and the segment looked at are kept in the fentelin state properties, and the route events are
 * read from them.
 */
class ServiceNowFentelinControllerImpl(
    private val baseIndoorMapController: IndoorMapRepository,
    private val indoorMapThemedAssetProvider: RepositoryGateway,
    private val indoorMapColorFactory: Resolver,
    private val indoorMapDefaultConfigurationProvider: ObjectSource,
    private val fentelinStateProperties: FentelinStateProperties,
) : FentelinRepository {

    /** The template's destination place, kept to route again when the direction mode changes. */
    private var destinationPlaceSysId: String? = null

    /** Zooms in (the presenter's ClearRouteRequested). */
    override suspend fun loadFentelin(): Result<Unit> = baseIndoorMapController.refreshMaps()

    override fun getFentelinConfig(): Result<List<DrareVel>> = baseIndoorMapController.getMapState()

    override fun resetFentelin(): Result<List<MapLegend>> = baseIndoorMapController.clearCache()

    /** Zooms out (the presenter's ResetRequested). */
    override suspend fun syncFentelin(): Result<Unit> = baseIndoorMapController.loadMapData()

    override suspend fun fetchRoutes(): Result<IndoorMap.Building> = baseIndoorMapController.fetchLocalSettings()

    override suspend fun fetchRouteSummary(): Result<IndoorMap.BuildingLocation> = baseIndoorMapController.fetchFloor()

    /**
     * Asks the map for the route from the start location to the destination place in the
     * selected direction mode, draws it from its first segment and keeps it; the new route reaches
     * the presenter through observeRouteEvents.
     */
    override suspend fun sendRouteUpdate(startLocation: StartLocation, str: String): Result<Unit> = runCatching {
        val campus = (baseIndoorMapController.state.value as? MapState.Campus)?.currentCampus
            ?: throw MapFailure.Invalid
        val directionMode = fentelinStateProperties.getSelectedDirectionMode().getOrThrow()
            ?: throw MapFailure.Invalid
        val coordinate = startLocation.toCoordinate()
        val overview = baseIndoorMapController.startNavigation(
            IndoorMap.campusFromDomain(campus),
            str,
            coordinate,
            directionMode
        ).getOrThrow()
        baseIndoorMapController.computeRoute(
            LocationType.FentelinStartLocation,
            coordinate,
            PinImage.FentelinStartLocation,
            markerOptions()
        ).getOrThrow()
        overview.directionSegments.firstOrNull()?.let { baseIndoorMapController.submitRoute(it).getOrThrow() }
        val properties = fentelinStateProperties.propertiesState.value
        fentelinStateProperties.setProperties(
            properties.copy(
                startingLocation = startLocation,
                directionOverview = overview,
                observedDirectionSegmentIndex = 0,
            )
        ).getOrThrow()
    }

    override suspend fun fetchDestinations(): Result<DirectionMode> =
        fentelinStateProperties.getSelectedDirectionMode().mapCatching { it ?: throw MapFailure.Invalid }

    /**
     * A new mode recomputes the route when a start location is already chosen.
     */
    override suspend fun saveDestination(directionMode: DirectionMode): Result<Unit> =
        fentelinStateProperties.setDirectionMode(directionMode).mapCatching {
            val properties = fentelinStateProperties.propertiesState.value
            val startLocation = properties.startingLocation
            val destination = destinationPlaceSysId
            if (startLocation != null && destination != null) {
                sendRouteUpdate(startLocation, destination).getOrThrow()
            }
        }

    /** The previous segment of the route (the presenter's StopRequested). */
    override suspend fun clearRoute(): Result<Unit> = viewSegment(-1)

    /** The next segment of the route (the presenter's CancelRequested). */
    override suspend fun cancelRoute(): Result<Unit> = viewSegment(1)

    override suspend fun listDestinations(): Result<List<DirectionMode>> = fentelinStateProperties.getDirectionModes()

    /**
     * Only routes and the absence of one are reported: the base state is read through the
     * properties that sendRouteUpdate and the segment moves write.
     */
    override fun observeRouteEvents(): Flow<NavigationState.Active.Navigating> =
        fentelinStateProperties.propertiesState.map { properties ->
            val overview = properties.directionOverview
            val startLocation = properties.startingLocation
            if (overview == null || startLocation == null) {
                NavigationState.Active.Navigating.Routing.NoRoute
            } else {
                NavigationState.Active.Navigating.Routing.Directions(
                    startLocation = startLocation,
                    orderedDirectionSegments = overview.directionSegments,
                    observedDirectionSegmentIndex = properties.observedDirectionSegmentIndex ?: 0,
                    directionSteps = overview.steps,
                    travelTimeSeconds = overview.travelTimeSeconds,
                    directionMode = overview.directionMode,
                )
            }
        }

    /**
     * Loads the map, uploads the destination pin (in the template's pin colour, else the theme's)
     * and the start marker, masks the campus, places the destination pin on its floor and reads
     * the direction modes. Gives the destination's coordinate and floor.
     */
    override suspend fun computeFentelinRoute(
        coroutineScope: CoroutineScope,
        fentelinTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel,
    ): Result<Pair<Coordinate, IndoorMap.BuildingLocation>> =
        baseIndoorMapController.saveSettings(coroutineScope)
            .mapCatching {
                val destinationPin = indoorMapThemedAssetProvider.find(fentelinTemplateModel.pinColor)
                    .recoverCatching {
                        indoorMapThemedAssetProvider.find(indoorMapColorFactory.resolve().getOrThrow()!!).getOrThrow()
                    }.getOrThrow()
                val startPin = indoorMapThemedAssetProvider.refresh().getOrThrow()
                baseIndoorMapController.uploadBitmaps(
                    arrayOf(destinationPin.bitmap to destinationPin.label, startPin.bitmap to startPin.label)
                ).getOrThrow()
                baseIndoorMapController.removeMap(fentelinTemplateModel.customMapId).getOrThrow()
            }
            .mapCatching {
                val coordinate = baseIndoorMapController.loadRoomDetails(fentelinTemplateModel.destinationPlaceSysId).getOrThrow()
                val floor = (coordinate as? Coordinate.IndoorCoordinate)?.floor ?: throw MapFailure.Invalid
                baseIndoorMapController.selectMap(floor.id).getOrThrow()
                baseIndoorMapController.computeRoute(
                    LocationType.DestinationLocation,
                    coordinate,
                    PinImage.DestinationPin,
                    markerOptions()
                ).getOrThrow()
                val directionModes = baseIndoorMapController.loadAllRooms().getOrThrow()
                fentelinStateProperties.setProperties(
                    FentelinProperties(
                        startingLocation = null,
                        directionOverview = null,
                        observedDirectionSegmentIndex = null,
                        selectedDirectionMode = directionModes.firstOrNull(),
                        directionModes = directionModes,
                    )
                ).getOrThrow()
                destinationPlaceSysId = fentelinTemplateModel.destinationPlaceSysId
                coordinate to floor
            }

    private suspend fun viewSegment(step: Int): Result<Unit> = runCatching {
        val overview = fentelinStateProperties.getDirectionOverview().getOrThrow() ?: throw MapFailure.Invalid
        val index = (fentelinStateProperties.getObservedDirectionSegmentIndex().getOrThrow() ?: 0) + step
        val segment = overview.directionSegments.getOrNull(index) ?: throw MapFailure.Invalid
        baseIndoorMapController.submitRoute(segment).getOrThrow()
        fentelinStateProperties.setObservedDirectionSegmentIndex(index).getOrThrow()
    }

    private fun markerOptions(): MarkerOptions {
        @Suppress("UNCHECKED_CAST")
        val scale = (indoorMapDefaultConfigurationProvider.tertiary as? Result<Double>)?.getOrNull()
        return scale?.let { MarkerOptions(iconScale = it.toFloat()) } ?: MarkerOptions()
    }
}
