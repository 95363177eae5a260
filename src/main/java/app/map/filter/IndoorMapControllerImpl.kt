package app.map.filter

import android.graphics.Bitmap
import api.IndoorMapController
import callback.CameraState
import callback.CampusEvent
import callback.DirectionEvent
import callback.FloorEvent
import callback.LoadState
import callback.MapClickEvent
import callback.Tap
import com.google.gson.GsonBuilder
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.zennetec.indoormap.data.model.DirectionEntity
import com.zennetec.indoormap.repository.IndoorMapRepository
import com.zennetec.indoormap.repository.MapDataStore
import app.indoormap.domain.Building
import app.indoormap.domain.Campus
import app.indoormap.domain.DirectionMode
import domain.DirectionPoint
import app.indoormap.domain.MapCamera
import app.indoormap.domain.MapCoordinate
import app.indoormap.domain.MapDirection
import domain.MapElement.MapBuilding
import domain.MapElement.MapCampus
import domain.MapElement.MapFloor
import domain.MapElement.MapPlace
import domain.MapIcon
import domain.MapLayerInfo
import app.indoormap.domain.MapMarker
import app.indoormap.domain.MapPlaceStyle
import app.indoormap.domain.MapSegment
import feature.MapClickHandler.Click
import app.badge.MapFeatureFactory
import model.DirectionState
import app.map.annotation.MapViewOptions
import app.map.annotation.MarkerOptions2
import view.IndoorMapView
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class IndoorMapControllerImpl(
    private val indoorMapView: IndoorMapView,
    private val mapViewOptions: MapViewOptions,
    private val repository: IndoorMapRepository,
    private val store: MapDataStore,
    private val distanceUnitType: String,
    coroutineScope: CoroutineScope,
) : IndoorMapController {

    /**
     * This is a StateFlow, so a late collector still gets the latest state. It starts at Initial
     * and later becomes Loaded or Failed.
     */
    private val _initCallbackFlow = MutableStateFlow<LoadState>(LoadState.Initial)
    /**
     * With no replay and a buffer of 5, tryEmit never suspends. An event emitted while nobody
     * collects is lost, and late subscribers never see earlier events. Once a slow subscriber has
     * 5 pending, tryEmit returns false and the event is dropped.
     */
    private val _campusCallbackFlow = MutableSharedFlow<CampusEvent>(extraBufferCapacity = 5)
    private val _buildingCallbackFlow = MutableSharedFlow<Tap>(extraBufferCapacity = 5)
    private val _directionCallbackFlow = MutableSharedFlow<DirectionEvent>(extraBufferCapacity = 5)
    private val _mapClickCallbackFlow = MutableSharedFlow<MapClickEvent>(extraBufferCapacity = 5)
    private val _floorCallbackFlow = MutableSharedFlow<FloorEvent>(extraBufferCapacity = 5)

    init {
        store.setPlaceIds(mapViewOptions.placeIds)
        repository.fetchInitialize(mapViewOptions) { body, exception ->
            val response = body?.result
            store.initResponse = response
            indoorMapView.runOnMapThread {
                if (response != null) {
                    // The initial camera's floor is recorded as pending before any style or view
                    // setup.
                    response.camera?.center?.floor?.let { store.pendingFloorId = it.sysId }
                    response.campus_data?.let { campusData ->
                        if (response.camera?.center?.floor?.sysId != null) {
                            store.addCampus(Campus.factory.create(campusData))
                        }
                    }
                    response.floor_data?.let { floorData ->
                        response.camera?.center?.floor?.sysId?.let { sysId ->
                            store.putFloor(sysId, floorData)
                        }
                    }

                    // The outdoor style is serialized to JSON, and every "{baseUrl}" placeholder
                    // is replaced with the instance URL.
                    val outdoorStyle =
                        GsonBuilder().create().toJson(response.outdoorStyle).replace(
                            "{baseUrl}",
                            mapViewOptions.instanceUrl
                        )
                    indoorMapView.setup(
                        response.camera?.let { MapCamera.factory.create(it) },
                        outdoorStyle
                    )
                }
                // The response and the exception are checked independently. An exception sets
                // loadState to Failed even when a response was also applied.
                if (exception != null) {
                    postViewError(exception)
                }
            }
        }

        // Loaded is set only after the init response has been stored. A style load that fires
        // before the response arrives applies the options but leaves the state unchanged.
        indoorMapView.styleLoaded().onEach {
            applyInitialState()
        }.launchIn(coroutineScope)

        indoorMapView.clicks().onEach { selectedAction ->
            handleMapClick(selectedAction)
        }.launchIn(coroutineScope)

        indoorMapView.cameraMoves().onEach { cameraMove ->
            handleCameraMove(cameraMove.latLng, cameraMove.bounds, cameraMove.zoom)
        }.launchIn(coroutineScope)
    }

    private fun postCampusEntered(campus: MapCampus) {
        _campusCallbackFlow.tryEmit(CampusEvent.Entered(campus))
    }

    private fun postCampusError(error: Exception) {
        _campusCallbackFlow.tryEmit(CampusEvent.Error(error))
    }

    private fun postCampusExited(campus: MapCampus) {
        _campusCallbackFlow.tryEmit(CampusEvent.Exited(campus))
    }

    private fun postCampusSelected(campus: MapCampus) {
        _campusCallbackFlow.tryEmit(CampusEvent.Selected(campus))
    }

    private fun postDirectionFailure(error: Exception) {
        _directionCallbackFlow.tryEmit(DirectionEvent.Failure(error))
    }

    private fun postDirectionCleared() {
        _directionCallbackFlow.tryEmit(DirectionEvent.Cleared)
    }

    private fun postDirectionShown(entity: DirectionEntity?) {
        _directionCallbackFlow.tryEmit(DirectionEvent.Shown(entity?.let { MapDirection.factory.create(it) }))
    }

    private fun postFloorSelected(floor: MapFloor?) {
        _floorCallbackFlow.tryEmit(FloorEvent.Selected(floor))
    }

    private fun postFloorError(error: Exception) {
        _floorCallbackFlow.tryEmit(FloorEvent.Error(error))
    }

    private fun postFloorEntering(floor: MapFloor) {
        _floorCallbackFlow.tryEmit(FloorEvent.Entering(floor))
    }

    private fun postFloorsList(list: List<MapFloor>) {
        _floorCallbackFlow.tryEmit(FloorEvent.Floors(list))
    }

    /**
     * Direction marker clicks are handled here by switching floors and are never forwarded to
     * mapClickEvents.
     */
    private suspend fun handleMapClick(mapClick: Click) {
        when (mapClick) {
            is Click.DirectionMarker -> { clickOnDirectionMarker(mapClick.id) }
            else -> { _mapClickCallbackFlow.tryEmit(createMapEvent(mapClick)) }
        }
    }

    private fun postViewFailure(error: Exception) {
        _initCallbackFlow.value = LoadState.Failed(error)
    }

    private fun applyInitialState() {
        mapViewOptions.centerOnCampusId?.let { highlightCampus(it) }
        mapViewOptions.placeStyles?.let { setPlaceStyles(it) }
        mapViewOptions.centerOnPlaceId?.let { store.setFocusedPlaceId(it) }
        store.initResponse?.let {
            indoorMapView.addIcons(it.icons)
            indoorMapView.refresh()
            _initCallbackFlow.value = LoadState.Loaded
        }
    }

    private suspend fun clickOnDirectionMarker(sysId: String) {
        // An unknown marker id does nothing. The floor is switched only when the marker is on
        // another floor.
        val floor = store.directionMarkers.find { it.id == sysId }?.floor ?: return
        if (store.selectedFloor?.sysId != floor.sysId) {
            selectFloor(floor)
        }
    }

    private fun renderLayers() {
        indoorMapView.setLayerFeatures(
            MapFeatureFactory.styledFeatures(store.getLayerFeatures(), store.getPlaceStyles()) { size -> indoorMapView.scale(size) }
        )
        indoorMapView.setLayers(store.getLayers().map { it.toDomainModel() })
    }

    private fun renderBuildings() {
        val selectedCampus: String? = store.selectedCampus?.sysId
        val selectedBuilding: String? = store.selectedBuilding?.sysId
        val features: FeatureCollection = MapFeatureFactory.buildingFeatures(store.getFeatureCollection(), selectedCampus, selectedBuilding)
        indoorMapView.setBuildingFeatures(features)
    }

    private fun renderPlaces() {
        indoorMapView.setPlaceFeatures(
            MapFeatureFactory.styledFeatures(store.getPlaceFeatures(), store.getPlaceStyles()) { size -> indoorMapView.scale(size) }
        )
        indoorMapView.setPlaceLabels(store.getPlaceLabels())
    }

    private fun renderDirection() {
        val routeEntity = store.direction
        if (routeEntity != null) {
            val campus = store.selectedCampus
            if (campus != null) {
                val floor = store.selectedFloor
                val featuresAll: FeatureCollection = MapFeatureFactory.directionFeatures(routeEntity, campus, floor)
                val routes = MapFeatureFactory.directionMarkers(routeEntity.segments, store.selectedFloor)
                // The markers are kept in the store so that clickOnDirectionMarker resolves ids
                // against what was last drawn for this floor.
                store.directionMarkers = routes
                indoorMapView.setDirectionMarkers(routes)
                val featuresAllT: FeatureCollection = MapFeatureFactory.directionMarkerFeatures(
                    routes,
                    routeEntity,
                    campus,
                    floor,
                    store.getDirectionState()
                ) { size -> indoorMapView.scale(size) }
                indoorMapView.setDirectionFeatures(featuresAll)
                indoorMapView.setDirectionMarkerFeatures(featuresAllT)
            }
        }
        // Without a direction or an entered campus the route layers are cleared.
        if (store.direction == null || store.selectedCampus == null) {
            indoorMapView.setDirectionFeatures(FeatureCollection.fromFeatures(emptyList()))
            indoorMapView.setDirectionMarkerFeatures(FeatureCollection.fromFeatures(emptyList()))
        }
    }

    private fun renderMarkers() {
        val featureCollection = MapFeatureFactory.markerFeatures(store.getMarkersOnSelectedFloor()) { size -> indoorMapView.scale(size) }
        indoorMapView.setMarkerFeatures(featureCollection)
    }

    private fun refreshAll() {
        // Only places and layers are re-rendered after a style change. Buildings, markers and
        // routes stay as they are.
        renderPlaces()
        renderLayers()
    }

    private fun renderFloorOverlays() {
        indoorMapView.setOverlayFeatures(
            MapFeatureFactory.overlayFeatures(
                store.getPlaceFeatures(),
                store.getLayerFeatures(),
                store.getOverlayFilter()
            )
        )
    }

    private suspend fun getCameraForObject(
        sysId: String,
        type: String
    ): Result<MapCamera> {
        return repository.fetchDetails(mapViewOptions.mapId, sysId, type)
            .mapCatching { body -> MapCamera.factory.create(body.result.camera) }
    }

    private fun findMarker(uuid: String) = store.getMarkers().find { it.id == uuid }

    private suspend fun handleBuildingEnter() {
        val building = store.focusedBuilding ?: return
        // Entering is posted before the lookup, so a failure event always follows an Entering
        // event. Buildings are read only from the store and are never fetched.
        postBuildingEntering(building)
        store.getBuildings()[building.sysId]?.let { handleBuildingEnterSuccess(it) }
            ?: handleBuildingEnterFailure(Exception("Building not found"))
    }

    private fun handleBuildingEnterFailure(error: Exception) = postBuildingError(error)

    private suspend fun handleBuildingEnterSuccess(building: Building) {
        store.selectedBuilding = building.mapBuilding
        postBuildingEntered(building.mapBuilding)
        postFloorsList(store.getFloors())
        renderBuildings()
        // Entering a building enters again whichever floor is still selected.
        store.selectedFloor?.let { handleFloorEnter(it) }
    }

    private fun handleBuildingExit() {
        val previousSelectedBuilding = store.selectedBuilding
        // Building and floor are cleared before any render, so markers, overlays and routes are
        // drawn with nothing selected. Exited is posted last and carries the building captured
        // before the reset.
        store.selectedBuilding = null
        store.selectedFloor = null
        indoorMapView.setLayers(emptyList())
        renderMarkers()
        renderFloorOverlays()
        renderLayers()
        renderBuildings()
        postFloorSelected(null)
        postFloorsList(emptyList())
        renderDirection()
        previousSelectedBuilding?.let(::postBuildingExited)
    }

    private fun handleCampusEnter() {
        val currentCampus = store.focusedCampus ?: return
        // Selected is posted before Entered, and on both the cached and the fetched path.
        postCampusSelected(currentCampus)
        store.getCampuses()[currentCampus.sysId]?.let { campus ->
            handleCampusEnterSuccess(campus)
            // The focused building is reset so that the next camera move runs the building enter
            // logic again inside this campus.
            store.focusedBuilding = null
            indoorMapView.refresh()
        } ?: run {
            // The campus is not cached yet: load it and apply it on the main thread.
            indoorMapView.scope().launch(Dispatchers.IO) {
                val result = repository.fetchCampus(mapViewOptions.mapId, currentCampus.sysId)
                result.onSuccess { campus ->
                    withContext(Dispatchers.Main) {
                        store.addCampus(campus)
                        handleCampusEnterSuccess(campus)
                        store.focusedBuilding = null
                        indoorMapView.refresh()
                    }
                }
                val error = result.exceptionOrNull()
                if (error is Exception) {
                    handleCampusEnterFailure(error)
                }
            }
        }
    }

    private fun handleCampusEnterFailure(error: Exception) = postCampusError(error)

    private fun handleCampusEnterSuccess(campus: Campus) {
        store.selectedCampus = campus.mapCampus
        renderBuildings()
        indoorMapView.addIcons(campus.icons)
        renderMarkers()
        renderFloorOverlays()
        renderPlaces()
        indoorMapView.setPlaceLabels(store.getPlaceLabels())
        postCampusEntered(campus.mapCampus)
    }

    private fun handleCampusExit() {
        val campus = store.selectedCampus
        // The selection is cleared before rendering. renderDirection then sees no campus and
        // empties the route layers.
        store.selectedCampus = null
        indoorMapView.setPlaceFeatures(store.getPlaceFeatures())
        renderPlaces()
        renderMarkers()
        renderFloorOverlays()
        renderBuildings()
        renderDirection()
        if (campus != null) {
            postCampusExited(campus)
        }
    }

    private fun handleDirectionFailure(error: Exception) = postDirectionFailure(error)

    private fun handleDirectionSuccess(entity: DirectionEntity?) {
        // The direction is stored before renderDirection, which reads it from the store.
        store.direction = entity
        renderDirection()
        postDirectionShown(entity)
    }

    private suspend fun handleFloorEnter(floor: MapFloor): Result<Unit> {
        // Entering is always posted first, whether the floor comes from cache or from the network.
        postFloorEntering(floor)

        val cachedFloor = store.getFloorEntities()[floor.sysId]
        if (cachedFloor != null) {
            applyFloorEnter(floor)
            return Result.success(Unit)
        }

        // Store and view changes run on Main. mapCatching also turns an exception thrown inside
        // applyFloorEnter into a failure. Either kind of failure posts the same generic floor
        // error, while the original exception is returned to the caller.
        val result = repository.fetchFloor(mapViewOptions.mapId, floor.sysId).mapCatching { body ->
            withContext(Dispatchers.Main) {
                store.putFloor(floor.sysId, body.result)
                applyFloorEnter(floor)
            }
        }
        if (result.exceptionOrNull() != null) {
            reportFloorError(Exception("failed to retrieve floor response to handle entering floor"))
        }
        return result
    }

    private fun applyFloorEnter(floor: MapFloor) {
        // The floor is selected before rendering because the marker, overlay, layer and route
        // renders read the selected floor.
        store.selectedFloor = floor
        postFloorSelected(floor)
        renderMarkers()
        renderFloorOverlays()
        renderLayers()
        indoorMapView.setLayers(store.getLayers().map { it.toDomainModel() })
        renderDirection()
    }

    private fun reportFloorError(error: Exception) = postFloorError(error)

    private fun postViewError(error: Exception) = postViewFailure(error)

    private fun createMapEvent(event: Click): MapClickEvent {
        // The floor is attached only when the click hit a building, and it is the currently
        // selected floor.
        val mapCoordinate = MapCoordinate(
            event.latitude,
            event.longitude,
            if (event.building != null) getFloor() else null
        )
        // Clicks outside the active campus are reported as such
        val activeCampusId = store.getActiveCampusId()
        // The outside-campus check comes before the click type is looked at. When no campus is
        // active, every click is classified by its type.
        if (activeCampusId != null) {
            val campus = event.campus
            if (campus == null || campus.sysId != activeCampusId) {
                return MapClickEvent.OutsideCampus(mapCoordinate, event.campus, event.building)
            }
        }
        return when (event) {
            is Click.Icon -> MapClickEvent.IconClicked(event.id, mapCoordinate, event.campus, event.building)
            is Click.Place -> MapClickEvent.PlaceClicked(event.id, mapCoordinate, event.campus, event.building)
            is Click.Label -> MapClickEvent.LabelClicked(event.id, mapCoordinate, event.campus, event.building)
            is Click.Marker -> MapClickEvent.MarkerClicked(
                findMarker(event.id) ?: error("No Marker found with given UUId: ${event.id}"),
                mapCoordinate,
                event.campus,
                event.building
            )
            else -> MapClickEvent.MapClicked(mapCoordinate, event.campus, event.building)
        }
    }

    private fun postBuildingEntered(building: MapBuilding) {
        _buildingCallbackFlow.tryEmit(Tap.Entered(building))
    }

    private fun postBuildingError(error: Exception) {
        _buildingCallbackFlow.tryEmit(Tap.Failure(error))
    }

    private fun postBuildingExited(building: MapBuilding) {
        _buildingCallbackFlow.tryEmit(Tap.Exited(building))
    }

    private fun postBuildingEntering(building: MapBuilding) {
        _buildingCallbackFlow.tryEmit(Tap.Entering(building))
    }

    // Updates the campus and building in focus after the camera moved.
    private suspend fun handleCameraMove(latLng: LatLng, latLngBounds: LatLngBounds, zoom: Double) {
        val showDetailsResult = MapFeatureLookup.buildingFromFeature(
            store.initResponse?.featureCollection,
            store.getSelectedFloorFeatures(),
            latLng,
            latLngBounds,
            zoom
        )

        // This runs on every camera move while the camera is outside any campus, not only when
        // leaving one.
        if (showDetailsResult.campus == null) {
            handleCampusExit()
        }

        // The campus is settled before the building. An old focused campus is exited before the
        // new one is stored, so the exit and enter events come in that order.
        if (store.focusedCampus?.sysId != showDetailsResult.campus?.sysId) {
            if (store.focusedCampus != null) {
                handleCampusExit()
            }
            store.focusedCampus = showDetailsResult.campus
            if (showDetailsResult.campus != null) {
                handleCampusEnter()
            }
        }

        if (store.focusedBuilding?.sysId != showDetailsResult.building?.sysId) {
            if (store.focusedBuilding != null) {
                handleBuildingExit()
            }
            store.focusedBuilding = showDetailsResult.building
            if (showDetailsResult.building != null) {
                handleBuildingEnter()
            }
        }
    }

    override fun mapClickEvents(): Flow<MapClickEvent> {
        return _mapClickCallbackFlow.asSharedFlow()
    }

    override fun setPlaceStyles(
        placeStyles: Map<String, MapPlaceStyle>
    ) {
        store.putPlaceStyles(placeStyles)
        refreshAll()
    }

    override fun removePlaceStyle(placeSysId: String) {
        store.removePlaceStyle(placeSysId)
        refreshAll()
    }

    override fun loadState(): StateFlow<LoadState> {
        return _initCallbackFlow
    }

    override fun addMarker(
        mapCoordinate: MapCoordinate,
        markerOptions: MarkerOptions2
    ): MapMarker {
        // The random UUID is the id findMarker uses to match marker clicks.
        val uuid = UUID.randomUUID().toString()
        val mapMarker = MapMarker(uuid, mapCoordinate, markerOptions)
        store.addMarker(mapMarker)
        renderMarkers()
        return mapMarker
    }

    suspend fun setFloor(sysId: String) {
        val floor = store.findFloorBySysId(sysId)
        // An unknown floor is only remembered as pendingFloorId and is not entered.
        if (floor == null) {
            store.pendingFloorId = sysId
            return
        }
        // When the floor is already selected it is not reloaded, but it is still recorded as
        // pending.
        if (floor.sysId == getFloor()?.sysId) {
            store.pendingFloorId = sysId
            return
        }
        handleFloorEnter(floor)
    }

    override fun clickEventAt(
        screenX: Float,
        screenY: Float
    ): MapClickEvent? {
        return indoorMapView.queryClick(screenX, screenY)?.let { createMapEvent(it) }
    }

    override fun getLayerInfos(): List<MapLayerInfo> {
        return indoorMapView.layerInfos()
    }

    override fun setMinZoom(minZoom: Double) {
        indoorMapView.setMinZoom(minZoom)
    }

    override fun addImage(
        bitmap: Bitmap,
        imageName: String
    ) {
        indoorMapView.addImage(bitmap, imageName)
    }

    override fun setMaxZoom(maxZoom: Double) {
        indoorMapView.setMaxZoom(maxZoom)
    }

    fun cameraForPlaceSysId(placeSysId: String): MapCamera? {
        val cameraEntity = store.findCameraForPlace(placeSysId) ?: return null
        return MapCamera.factory.create(cameraEntity)
    }

    override fun buildingEvents(): Flow<Tap> {
        return _buildingCallbackFlow.asSharedFlow()
    }

    override fun highlightCampus(campusId: String) {
        // The active campus id is stored even when there is no feature collection to highlight.
        // createMapEvent uses it to report clicks outside the campus.
        store.setActiveCampusId(campusId)
        store.getFeatureCollection()?.let { data ->
            val highlighted = MapFeatureFactory.highlightCampus(data, campusId)
            indoorMapView.setCampusHighlight(highlighted)
        }
    }

    override fun getCameraState(): SharedFlow<CameraState> {
        return indoorMapView.getCameraState()
    }

    override fun getFloor(): MapFloor? {
        return store.selectedFloor
    }

    override suspend fun selectFloor(floor: MapFloor) {
        setFloor(floor.sysId)
    }

    override suspend fun showDirection(
        campus: MapCampus?,
        currentLocationCoordinate: DirectionPoint?,
        accessibleLocationCoordinate: DirectionPoint?,
        direction: DirectionMode?
    ): Result<MapDirection> {
        // The state is reset and Cleared is emitted before fetching, so listeners see Cleared even
        // when the request then fails.
        store.setDirectionState(DirectionState())
        postDirectionCleared()

        val result = repository.fetchDirections(
            campus,
            direction,
            currentLocationCoordinate,
            accessibleLocationCoordinate
        ).mapCatching { body -> body.result }
        result.onSuccess { handleDirectionSuccess(it) }
        result.exceptionOrNull()?.let { handleDirectionFailure(it as Exception) }
        return result.map { MapDirection.factory.create(it) }
    }

    override fun campusEvents(): Flow<CampusEvent> = _campusCallbackFlow.asSharedFlow()

    override fun getFloors(): List<MapFloor> {
        return store.getFloors()
    }

    override fun removeMarker(mapMarker: MapMarker) {
        store.removeMarker(mapMarker)
        renderMarkers()
    }

    override fun findBuilding(buildingSysId: String): MapBuilding? {
        return store.findBuilding(buildingSysId)
    }

    override fun getDirectionModes(): List<DirectionMode> {
        // The result is empty when no campus is selected or the campus is not cached.
        return store.getCampuses()[store.selectedCampus?.sysId]?.directionModes ?: emptyList()
    }

    override suspend fun getCameraForBuilding(
        building: MapBuilding
    ): Result<MapCamera> {
        return getCameraForObject(building.sysId, "Building")
    }

    override suspend fun getCameraForCampus(campus: MapCampus): Result<MapCamera> {
        return getCameraForObject(campus.sysId, "Campus")
    }

    override fun getSelectedCampus(): MapCampus? {
        return store.selectedCampus
    }

    override fun floorEvents(): Flow<FloorEvent> = _floorCallbackFlow.asSharedFlow()

    override fun setPlaceIds(ids: List<String>?) {
        store.setPlaceIds(ids)
        indoorMapView.refresh()
    }

    override suspend fun centerOn(mapCamera: MapCamera) {
        mapCamera.coordinate?.floor?.let { floor ->
            if (store.selectedFloor?.sysId != floor.sysId) {
                selectFloor(floor)
            }
        }
        indoorMapView.moveCamera(mapCamera, 300)
    }

    override suspend fun getCameraForPlace(sysId: String): Result<MapCamera> {
        return getCameraForObject(sysId, "Place")
    }

    override fun setPlaceStyle(placeSysId: String, placeStyle: MapPlaceStyle) {
        store.putPlaceStyle(placeSysId, placeStyle)
        refreshAll()
    }

    override fun cameraForPlace(place: MapPlace): MapCamera? {
        return cameraForPlaceSysId(place.sysId)
    }

    override fun getCameraForSegment(
        mapSegment: MapSegment
    ): Result<MapCamera> {
        val distance: Double = store.computeSegmentDistance(mapSegment)
        val camera = indoorMapView.cameraForSegment(mapSegment, distance)
        return if (camera != null) {
            Result.success(camera)
        } else {
            // A null camera becomes a failure carrying an Error, not an Exception.
            Result.failure(Error("Can't get camera for this segment"))
        }
    }

    override fun getSelectedBuilding(): MapBuilding? {
        return store.selectedBuilding
    }

    override fun getIcons(): List<MapIcon> {
        return store.getIcons().map { MapIcon(it.title, it.image) }
    }
}
