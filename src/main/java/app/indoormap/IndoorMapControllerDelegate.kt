/*
 * Adapts a map controller (MapSource) to IndoorMapRepository and keeps a MapState flow with the
 * current campus, building, floors, selected floor and markers. saveSettings comes first: it
 * resets the state to Unloaded, subscribes to the controller's drag, tap and selection flows in
 * the caller's scope, and then waits for loading to publish an indoor, outdoor or pending state.
 * After that, SDK events and map taps change the state through updateReadyState, which copies the
 * current Campus state into a MutableReadyState, runs a block on it and writes back an Indoor
 * state. Most public operations run through ifStateIsReady and return their outcome as a Result.
 */
package app.indoormap

import android.graphics.Bitmap
import app.coroutines.successUnit
import app.errorlog.ResultCallback
import app.geometry.CartesianScreenCoordinate
import app.indoormap.domain.MapCamera
import app.indoormap.domain.MapDirection
import app.indoormap.domain.MapMarker
import app.indoormap.domain.MapNode
import app.indoormap.domain.MapPlaceStyle
import app.indoormap.template.IndoorMapTemplateError
import app.map.Coordinate
import app.map.Coordinate.Companion.fromDto
import app.map.Coordinate.Companion.toDto
import app.map.LocationType
import app.map.DrareVel
import app.map.DrareVel.Companion.fromDto
import app.map.MapLegend
import app.map.MapLegend.Companion.fromDto
import app.map.PlaceStyle
import app.map.PlaceStyle.Companion.toDto
import app.map.annotation.MarkerOptions
import app.map2.PinImage
import app.map3.MapSource
import app.quadatec.MapState
import indoormap.map.IndoorMapRepository
import indoormap.map.MapFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import map.click.MapClickEvent
import indoormap.IndoorMap
import mapevents.MapTapEvent
import mapevents.CameraState
import mapevents.Drag
import mapevents.LoadState
import mapevents.Selection
import mapevents.Tap
import navigation.direction.DirectionMode
import navigation.direction.DirectionMode.Mapper.fromDomain
import navigation.direction.DirectionMode.Mapper.toDomain
import navigation.direction.DirectionOverview
import navigation.direction.DirectionPoint.Companion.fromPoint
import navigation.direction.DirectionSegment
import navigation.direction.DirectionSegment.Companion.fromDomain
import navigation.direction.DirectionSegment.Companion.toDomain
import navigation.direction.DirectionStep.Companion.fromDomain

/**
 * sdkMapController is internal, so code in the same module can reach the controller directly;
 * indoorMapLogger receives every error sent through reportError.
 */
internal class IndoorMapControllerDelegate(
    internal val sdkMapController: MapSource,
    private val indoorMapLogger: ResultCallback,
) : IndoorMapRepository {

    /**
     * Starts as Unloaded; state exposes this same MutableStateFlow instance, so holders of state
     * can also write to it.
     */
    private val mutableState: MutableStateFlow<MapState> = MutableStateFlow(MapState.Unloaded)
    override val state: MutableStateFlow<MapState>
        get() = mutableState

    companion object {
        /**
         * Shared empty list that getMapState returns when the controller yields no polylines.
         */
        private val EmptyMapAttributes = emptyList<DrareVel>()
    }

    /**
     * Mutable working copy of a [MapState.Campus.Indoor], written back to the state once an update is done.
     */
    internal data class MutableReadyState(
        var currentCampus: MapNode.MapCampus?,
        var currentBuilding: MapNode.MapBuilding?,
        val selectedPlaces: MutableList<MapNode.MapPlace>,
        val floors: MutableList<MapNode.MapFloor>,
        var floor: MapNode.MapFloor?,
        val markers: MutableMap<LocationType, MapMarker>,
    ) {

        companion object {

            /**
             * Copies the lists and the map into new mutable collections, so a block can edit them
             * without touching the collections of the state it was read from.
             */
            fun fromReadyState(
                state: MapState.Campus.Indoor,
            ) = MutableReadyState(
                currentCampus = state.currentCampus,
                currentBuilding = state.currentBuilding,
                selectedPlaces = state.selectedPlaces.toMutableList(),
                floors = state.floors.toMutableList(),
                floor = state.floor,
                markers = state.markers.toMutableMap(),
            )

            /**
             * Passes the mutable collections straight into the new Indoor state without copying,
             * so the published state holds the same list and map instances the block edited.
             */
            fun toReadyState(state: MutableReadyState) = MapState.Campus.Indoor(
                selectedPlaces = state.selectedPlaces,
                markers = state.markers,
                currentCampus = state.currentCampus,
                currentBuilding = state.currentBuilding,
                floors = state.floors,
                floor = state.floor,
            )
        }
    }

    /**
     * Downgrades an Indoor state that has neither a building nor floors to Outdoor. For example,
     * after Tap.Exited clears the building and floors, the state becomes Outdoor. Any other state
     * is left as it is.
     */
    private fun syncFloorsFromState() {
        when (val state: MapState = mutableState.value) {
            is MapState.Campus.Indoor -> {
                if (state.currentBuilding == null && state.floors.isEmpty()) {
                    mutableState.value = state.toOutdoor()
                }
            }

            else -> Unit
        }
    }

    /**
     * Every error is logged as FailedToGetCameraForClickEvent, whatever its source; updateValues
     * and the click handlers all use it.
     */
    private fun reportError(exception: Throwable) {
        indoorMapLogger.onResult(app.errorlog.MapFailure.FailedToGetCameraForClickEvent(exception))
    }

    /**
     * On success, saving the camera and setting currentBuilding happen in one state update, so
     * both appear in a single emission. On failure the exception is reported and the state is not
     * touched.
     */
    private suspend fun handleOnBuildingClick(building: MapNode.MapBuilding) {
        sdkMapController.loadZone(building)
            .onSuccess { camera ->
                updateReadyState {
                    sdkMapController.saveRoute(camera)
                    currentBuilding = building
                }
            }
            .exceptionOrNull()?.run(::reportError)
    }

    /**
     * Same flow as handleOnBuildingClick, but it uses loadSection and sets currentCampus.
     */
    private suspend fun handleOnCampusClick(campus: MapNode.MapCampus) {
        sdkMapController.loadSection(campus)
            .onSuccess { camera ->
                updateReadyState {
                    sdkMapController.saveRoute(camera)
                    currentCampus = campus
                }
            }
            .exceptionOrNull()?.run(::reportError)
    }

    /**
     * toRoute returns a nullable camera; a null result is reported as a NullPointerException and
     * no state update runs.
     */
    private suspend fun handleOnPlaceClick(place: MapNode.MapPlace) {
        sdkMapController.toRoute(place)?.let { camera ->
            updateReadyState { sdkMapController.saveRoute(camera) }
        } ?: reportError(NullPointerException("Could not retrieve local camera for given Place"))
    }

    /**
     * state is a StateFlow, so first() returns the current value at once; block runs only when
     * that value is a Campus state, either Indoor or Outdoor.
     */
    private suspend fun <T> ifStateIsReady(block: suspend (MapState.Campus) -> T): T =
        when (val state = mutableState.first()) {
            is MapState.Campus -> block(state)
            MapState.Unloaded,
            is MapState.Preparing, -> TODO(
                "what should we do here, log? do nothing? is it common to end up in this state?",
            )
        }

    /**
     * Entered sets the building, Failure clears it, and Exited also clears the floor list and
     * selected floor; other Tap kinds are ignored. The sync afterwards turns an emptied Indoor
     * state back into Outdoor, but Entered keeps it Indoor because the building is non-null.
     */
    private suspend fun onBuildingStateChange(change: Tap) {
        when (change) {
            is Tap.Entered -> updateReadyState { currentBuilding = change.building }
            is Tap.Failure -> updateReadyState { currentBuilding = null }
            is Tap.Exited -> updateReadyState {
                currentBuilding = null
                floors.clear()
                floor = null
            }
            else -> Unit
        }
        syncFloorsFromState()
    }

    /**
     * Unlike the tap and selection handlers, this update only runs once the state is a Campus
     * state.
     */
    private suspend fun onCampusStateChange(drag: Drag) {
        ifStateIsReady { updateReadyState { currentCampus = drag.campus } }
    }

    /**
     * Floors replaces the whole list, and Selected and Cleared set or null the selected floor. An
     * empty Floors event with no building makes syncFloorsFromState fall back to Outdoor.
     */
    private suspend fun onFloorStateChange(selection: Selection) {
        when (selection) {
            is Selection.Floors -> updateReadyState {
                floors.clear()
                floors.addAll(selection.floors)
            }
            is Selection.Selected -> updateReadyState { floor = selection.floor }
            is Selection.Cleared -> updateReadyState { floor = null }
            else -> Unit
        }
        syncFloorsFromState()
    }

    private suspend fun emitLoadingState() {
        mutableState.emit(MapState.Preparing.Pending)
    }

    /**
     * Chooses Indoor only when the controller reports a current zone and a non-empty floor list. A
     * zone with zero floors yields Outdoor. Selected places and markers always start empty, and
     * the controller is queried again for each field.
     */
    private suspend fun emitReadyState() {

        val state = when {
            sdkMapController.getCurrentZone() != null && sdkMapController.getFloors().isNotEmpty() ->
                MapState.Campus.Indoor(
                    selectedPlaces = emptyList(),
                    markers = emptyMap(),
                    currentCampus = sdkMapController.getCurrentSection(),
                    currentBuilding = sdkMapController.getCurrentZone(),
                    floors = sdkMapController.getFloors(),
                    floor = sdkMapController.getFloor(),
                )

            else -> MapState.Campus.Outdoor(
                currentCampus = sdkMapController.getCurrentSection(),
                selectedPlaces = emptyList(),
                markers = emptyMap(),
            )
        }

        mutableState.emit(state)
    }

    /**
     * Takes any marker stored for this type out of the state map and passes it to addLayer; if no
     * marker is stored, the controller is not called.
     */
    private suspend fun updateMarkers(locationType: LocationType) {
        updateReadyState {
            markers.remove(locationType)?.let { marker -> sdkMapController.addLayer(marker) }
        }
    }

    /**
     * Each launchIn starts its own coroutine that lives as long as scope, so updates from the
     * three flows can interleave.
     */
    private fun setUpSdkStateObservers(scope: CoroutineScope) {
        sdkMapController.getDragEvents().onEach(::onCampusStateChange).launchIn(scope)
        sdkMapController.getTapEvents().onEach(::onBuildingStateChange).launchIn(scope)
        sdkMapController.getSelectionEvents().onEach(::onFloorStateChange).launchIn(scope)
    }

    /**
     * A missing from or to throws IllegalArgumentException, which startNavigation's mapCatching
     * turns into a failed Result. For each step, the building is looked up by the floor's
     * buildingId through findRoomById; a failed lookup or a missing floor gives a null building,
     * not an error.
     */
    private fun toDirectionRoute(route: MapDirection): DirectionOverview {
        return DirectionOverview(
            route.directionMode.fromDomain(),
            route.from?.let { it.fromPoint() }
                ?: throw IllegalArgumentException("FROM value cannot be null"),
            route.to?.let { it.fromPoint() }
                ?: throw IllegalArgumentException("TO value cannot be null"),
            route.segments.map { it.fromDomain() },
            route.steps.map { step ->
                step.fromDomain(
                    step.floor?.buildingId?.let { findRoomById(it).getOrNull() },
                )
            },
            route.durationSeconds,
        )
    }

    /**
     * Precondition: the state must be a Campus state, otherwise check throws
     * IllegalStateException. An Outdoor state is converted to Indoor before the block runs, so the
     * write-back is always Indoor and only syncFloorsFromState turns it back. The block, including
     * any suspending controller calls in it, finishes before anything is published.
     */
    private suspend fun updateReadyState(block: suspend MutableReadyState.() -> Unit) {
        val state: MapState = mutableState.value
        check(state is MapState.Campus) { "Cannot update a non Ready State" }

        val readyState = when (state) {
            is MapState.Campus.Indoor -> MutableReadyState.fromReadyState(state)
            is MapState.Campus.Outdoor -> MutableReadyState.fromReadyState(state.toIndoor())
        }
        readyState.block()
        mutableState.value = MutableReadyState.toReadyState(readyState)
    }

    /**
     * Sets the feature named by str to a style with str2 as fillColor and value, narrowed to
     * Float, as fillOpacity.
     */
    override suspend fun updateValue(
        str: String,
        str2: String,
        value: Double,
    ): Result<Unit> = ifStateIsReady {
        sdkMapController.setFeature(
            str,
            MapPlaceStyle(fillColor = str2, fillOpacity = value.toFloat()),
        )
        Result.successUnit()
    }

    /**
     * The fetched camera is saved with its padding replaced by values. A fetch failure is reported
     * and then returned unchanged, and mapCatching turns a success into Unit.
     */
    override suspend fun updateValues(
        str: String,
        values: List<Double>,
    ): Result<Unit> = sdkMapController.fetchRoute(str)
        .onSuccess { camera ->
            updateReadyState { sdkMapController.saveRoute(camera.copy(padding = values)) }
        }
        .onFailure(::reportError)
        .mapCatching {}

    /**
     * Always returns success. An exception from zoomOut propagates rather than becoming a failure.
     */
    override suspend fun loadMapData(): Result<Unit> {
        sdkMapController.zoomOut()
        return Result.success(Unit)
    }

    /**
     * A null polyline list yields the shared empty list, so this always succeeds.
     */
    override fun getMapState(): Result<List<DrareVel>> {
        val attributions: List<DrareVel> =
            sdkMapController.getPolylines()?.map { it.fromDto() } ?: EmptyMapAttributes
        return Result.success(attributions)
    }

    /**
     * Exceptions from getLegendIcons or fromDto become a failed Result.
     */
    override fun clearCache(): Result<List<MapLegend>> = runCatching {
        sdkMapController.getLegendIcons().map { it.fromDto() }
    }

    /**
     * Always returns success once zoomIn returns.
     */
    override suspend fun refreshMaps(): Result<Unit> {
        sdkMapController.zoomIn()
        return Result.success(Unit)
    }

    /**
     * Reads the floor from the controller, not from state; no floor gives MapFailure.Invalid.
     */
    override suspend fun fetchFloor(): Result<IndoorMap.BuildingLocation> = ifStateIsReady {
        when (val floor: MapNode.MapFloor? = sdkMapController.getFloor()) {
            null -> Result.failure(MapFailure.Invalid)
            else -> Result.success(IndoorMap.locationFromDomain(floor))
        }
    }

    /**
     * The list comes from the controller's floors, not the floors held in state.
     */
    override suspend fun fetchFloorList(): Result<List<IndoorMap.BuildingLocation>> = ifStateIsReady {
        Result.success(sdkMapController.getFloors().map(IndoorMap::locationFromDomain))
    }

    /**
     * Each tap runs its handler before conversion, so zone, section or camera changes and state
     * updates happen whether or not the event is emitted. Events that fromEvent maps to null or to
     * InvalidClick are dropped. Nothing runs until the flow is collected, and each collector runs
     * the handlers again.
     */
    override fun observeEvents(): Flow<MapClickEvent> =
        sdkMapController.getMapTapEvents().onEach { position ->
            when (position) {
                is MapTapEvent.BuildingTap -> handleOnBuildingClick(position.building)
                is MapTapEvent.CampusTap -> handleOnCampusClick(position.campus)
                is MapTapEvent.PlaceTap -> handleOnPlaceClick(position.place)
                else -> Unit
            }
        }.mapNotNull { MapClickEvent.fromEvent(it) }
            .filter { it !is MapClickEvent.InvalidClick }

    /**
     * Resets the map state and sets up event handlers that react to map SDK events.
     *
     * @param scope Event handlers need to be hooked to observe map SDK events. This [scope] is the coroutine scope where those events are observed.
     */
    override suspend fun saveSettings(coroutineScope: CoroutineScope): Result<Unit> {
        // Resetting to Unloaded before subscribing means that ifStateIsReady blocks and updates do
        // not see a Campus state from an earlier load.
        mutableState.emit(MapState.Unloaded)
        setUpSdkStateObservers(coroutineScope)

        // Suspends until the load state leaves Initial, so the Initial branch is only there to
        // make the when exhaustive. A Failed load also publishes the pending state, and the method
        // still returns success.
        when (sdkMapController.getLoadStateFlow().first { it != LoadState.Initial }) {
            LoadState.Loaded -> emitReadyState()
            LoadState.Initial -> emitLoadingState()
            is LoadState.Failed -> emitLoadingState()
        }
        return Result.successUnit()
    }

    /**
     * Finds the floor by sysId among the controller's floors; any Selection event this produces
     * updates the state through onFloorStateChange.
     */
    override suspend fun selectMap(str: String): Result<Unit> = ifStateIsReady {
        sdkMapController.getFloors().find { it.sysId == str }
            ?.let { floor ->
                sdkMapController.selectFloor(floor)
                Result.successUnit()
            }
            ?: Result.failure(Throwable("Failed to set floor because floor does not exist"))
    }

    override fun observeNavigation(): Flow<CameraState> =
        sdkMapController.getCameraState()

    /**
     * Always succeeds, with one DirectionMode per path reported by the controller.
     */
    override suspend fun loadAllRooms(): Result<List<DirectionMode>> =
        Result.success(sdkMapController.getPaths().map { it.fromDomain() })

    /**
     * getOrThrow rethrows a query failure, and runCatching turns it, or any error from saveRoute,
     * into a failed Result.
     */
    override suspend fun submitRoute(directionSegment: DirectionSegment): Result<Unit> = runCatching {
        sdkMapController.saveRoute(sdkMapController.runQuery(directionSegment.toDomain()).getOrThrow())
    }

    override fun prefetchMaps(list: List<String>) = runCatching {
        sdkMapController.setFilters(list)
    }

    /**
     * Succeeds whenever removeImage returns without throwing.
     */
    override suspend fun removeMap(str: String): Result<Unit> = ifStateIsReady {
        sdkMapController.removeImage(str)
        Result.success(Unit)
    }

    /**
     * A fetchRoute failure is thrown out of this method instead of being returned. A camera
     * without a center gives a failure with MissingPinColorError.
     */
    override suspend fun loadRoomDetails(str: String): Result<Coordinate> {
        val center = sdkMapController.fetchRoute(str).getOrThrow().center
        val coordinate = center?.let { it.fromDto() }
        return when (coordinate) {
            null -> Result.failure(IndoorMapTemplateError.MissingPinColorError)
            else -> Result.success(coordinate)
        }
    }

    /**
     * Images are added in array order; an exception stops the remaining ones from being added.
     */
    override suspend fun uploadBitmaps(pairs: Array<Pair<Bitmap, String>>): Result<Unit> = ifStateIsReady {
        pairs.forEach { (bitmap, name) -> sdkMapController.addImage(bitmap, name) }
        Result.success(Unit)
    }

    /**
     * Converts screen x and y into a tap event without running any click handler. A missing
     * position, or a null from fromEvent, gives an IllegalStateException failure, and InvalidClick
     * gives MapFailure.Cancelled.
     */
    override fun updateAnnotation(
        latLong: CartesianScreenCoordinate,
    ): Result<MapClickEvent> {
        val position: MapTapEvent? = sdkMapController
            .screenToPosition(latLong.x, latLong.y)

        return position?.run { MapClickEvent.fromEvent(this) }
            ?.let { clickEvent ->
                when (clickEvent) {
                    is MapClickEvent.InvalidClick -> Result.failure(MapFailure.Cancelled)
                    else -> Result.success(clickEvent)
                }
            }
            ?: Result.failure(IllegalStateException("cannot get psuedo click event"))
    }

    /**
     * Only Selected events with a non-null floor are emitted; Floors and Cleared events are
     * skipped.
     */
    override suspend fun streamPositions(): Flow<IndoorMap.BuildingLocation> =
        sdkMapController.getSelectionEvents()
            .filterIsInstance<Selection.Selected>()
            .mapNotNull { it.floor?.let(IndoorMap::locationFromDomain) }

    override suspend fun renameMap(str: String, place: PlaceStyle): Result<Unit> = ifStateIsReady {
        sdkMapController.setFeature(str, place.toDto())
        Result.successUnit()
    }

    /**
     * Runs without a state check and saves a camera where only center is set.
     */
    override suspend fun saveRouteOptions(coordinate: Coordinate): Result<Unit> {
        sdkMapController.saveRoute(MapCamera(center = coordinate.toDto()))
        return Result.successUnit()
    }

    /**
     * An Outdoor state, or an Indoor state without a building, gives MapFailure.Invalid.
     */
    override suspend fun fetchLocalSettings(): Result<IndoorMap.Building> = ifStateIsReady { state ->
        (state as? MapState.Campus.Indoor)?.currentBuilding
            ?.let { Result.success(IndoorMap.buildingFromDto(it)) }
            ?: Result.failure(MapFailure.Invalid)
    }

    /**
     * All styles go to the controller in one setFeatures call; the block's value is discarded and
     * success is returned.
     */
    override suspend fun updateFloorOverrides(map: Map<String, PlaceStyle>): Result<Unit> = ifStateIsReady {
        sdkMapController.setFeatures(
            map.mapValues { (_, style) -> style.toDto() },
        )
    }.run { Result.success(Unit) }

    override suspend fun computeRoute(
        locationType: LocationType,
        coordinate: Coordinate,
        pinImage: PinImage,
        markerOptions: MarkerOptions,
    ): Result<IndoorMap.Marker> = ifStateIsReady {

        // The marker already stored for this type is handed off before the new one is created, so
        // state holds at most one marker per LocationType.
        updateMarkers(locationType)

        val marker: MapMarker = sdkMapController.createLayer(
            coordinate = coordinate.toDto(),
            options = MarkerOptions(
                iconName = pinImage.imageName,
                iconScale = markerOptions.iconScale,
                iconAnchor = markerOptions.iconAnchor,
            ),
        )

        // Storing the marker in a second update converts an Outdoor state to Indoor, as every
        // updateReadyState call does.
        updateReadyState { markers[locationType] = marker }

        Result.success(IndoorMap.markerFromDto(marker))
    }

    /**
     * Succeeds whenever setStyle returns without throwing.
     */
    override suspend fun deleteMap(str: String): Result<Unit> = ifStateIsReady {
        sdkMapController.setStyle(str)
        Result.successUnit()
    }

    /**
     * A failed search passes through unchanged; exceptions from toDirectionRoute become a failed
     * Result.
     */
    override suspend fun startNavigation(
        campus: IndoorMap.Campus,
        str: String,
        coordinate: Coordinate,
        directionMode: DirectionMode,
    ): Result<DirectionOverview> = sdkMapController.search(
        campus = IndoorMap.campusToDomain(campus),
        position = coordinate.toDto(),
        inputQuery = MapNode.MapPlace(str, ""),
        mode = directionMode.toDomain(),
    ).mapCatching(::toDirectionRoute)

    /**
     * A null zone throws an exception naming str, and runCatching turns it into a failed Result.
     */
    override fun findRoomById(str: String): Result<IndoorMap.Building> = runCatching {
        val building: MapNode.MapBuilding = sdkMapController.findZone(str)
            ?: throw Exception("Building with SysId: $str not found.")
        IndoorMap.buildingFromDto(building)
    }
}
