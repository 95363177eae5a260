/*
 * Connects a map view presenter, a repository and a shared MapDataStore, and exposes them through
 * the MapSource interface. At construction it fetches the initial map response, caches its campus
 * and floor data in the store and loads the outdoor style. It then subscribes to the view's
 * load-state, selection and camera flows. Camera moves drive campus, building and floor enter and
 * exit handlers. Each handler updates the store first and then calls render methods that read the
 * store and push feature collections to the view. Outcomes go out through five buffered
 * SharedFlows and one load-state StateFlow.
 */
package app.map.filter

import android.graphics.Bitmap
import app.map3.MapSource
import mapevents.MapTapEvent
import mapevents.CameraState
import mapevents.Drag
import mapevents.DirectionEvent
import mapevents.LoadState
import mapevents.Selection
import mapevents.Tap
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
import app.indoormap.domain.MapItem
import app.indoormap.domain.MapCamera
import app.indoormap.domain.MapCoordinate
import app.indoormap.domain.MapDirection
import app.indoormap.domain.MapNode.MapBuilding
import app.indoormap.domain.MapNode.MapCampus
import app.indoormap.domain.MapNode.MapFloor
import app.indoormap.domain.MapNode.MapPlace
import app.indoormap.domain.LegendIcon
import app.indoormap.domain.DrareVel
import app.indoormap.domain.MapMarker
import app.indoormap.domain.MapPlaceStyle
import app.indoormap.domain.MapSegment
import app.badge.MapFeatureLookup
import app.badge.MapFeatureLookup.ClickItem
import app.badge.MapFeatureFactory
import app.map.annotation.DirectionOptions
import app.map.annotation.MapViewOptions
import app.map.annotation.MarkerOptions
import app.campus.map.IndoorMapViewPresenter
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

/**
 * The coroutineScope parameter is not stored as a field; it only hosts the three view
 * subscriptions started in init. Network follow-ups run instead in indoorMapView.viewScope() or in
 * the caller's coroutine.
 */
internal class IndoorMapControllerImpl(
    private val indoorMapView: IndoorMapViewPresenter,
    private val mapViewOptions: MapViewOptions,
    private val repository: IndoorMapRepository,
    private val store: MapDataStore,
    private val distanceUnitType: String,
    coroutineScope: CoroutineScope,
) : MapSource {

    /**
     * Starts as Initial. It becomes Failed when the init request reports an exception, and Loaded
     * when applyInitialState finds a cached init response. Being a StateFlow, a late collector
     * still sees the current state.
     */
    private val _initCallbackFlow = MutableStateFlow<LoadState>(LoadState.Initial)
    /**
     * These flows have no replay and a buffer of 5. tryEmit never suspends: events emitted with no
     * subscriber are dropped, and when the buffer is full tryEmit returns false and that event is
     * not delivered.
     */
    private val _campusCallbackFlow = MutableSharedFlow<Drag>(extraBufferCapacity = 5)
    private val _buildingCallbackFlow = MutableSharedFlow<Tap>(extraBufferCapacity = 5)
    private val _directionCallbackFlow = MutableSharedFlow<DirectionEvent>(extraBufferCapacity = 5)
    private val _mapClickCallbackFlow = MutableSharedFlow<MapTapEvent>(extraBufferCapacity = 5)
    private val _floorCallbackFlow = MutableSharedFlow<Selection>(extraBufferCapacity = 5)

    init {
        // Seeds the allowed place ids with the building ids from the options; setFilters later
        // replaces this list.
        store.placeIds = mapViewOptions.allowEnterInBuildingIds
        // The callback may deliver a body, an exception or both. The response is cached in the
        // store before the hop to the main thread, so applyInitialState can read it from any later
        // load-state emission.
        repository.initialize(mapViewOptions) { body, exception ->
            val response = body?.result
            store.initResponse = response
            indoorMapView.runOnMain {
                if (response != null) {
                    // The camera's center floor is remembered as pending, so it can be selected
                    // once the floor is known.
                    response.camera?.center?.floor?.let { store.pendingFloorId = it.sysId }
                    response.campus_data?.let { campusData ->
                        if (response.camera?.center?.floor?.sysId != null) {
                            // Campus data is added only when the initial camera is centred on a
                            // floor with a sysId; otherwise it is ignored.
                            store.addCampus(Campus.fromEntity(campusData))
                        }
                    }
                    response.floor_data?.let { floorData ->
                        response.camera?.center?.floor?.sysId?.let { sysId ->
                            store.putFloor(sysId, floorData)
                        }
                    }

                    // The outdoor style is serialised to JSON and every "{baseUrl}" placeholder is
                    // replaced with instanceUrl. For example, "{baseUrl}/tiles" becomes the
                    // instance URL followed by "/tiles".
                    val outdoorStyle =
                        GsonBuilder().create().toJson(response.outdoorStyle).replace(
                            "{baseUrl}",
                            mapViewOptions.instanceUrl
                        )
                    // The camera may be null when the response has none; the style string is
                    // passed either way.
                    indoorMapView.loadStyle(
                        response.camera?.let { MapCamera.fromEntity(it) },
                        outdoorStyle
                    )
                }
                // This is checked separately from the response, so a call that returns both still
                // loads the style and also marks the load state Failed.
                if (exception != null) {
                    postViewError(exception)
                }
            }
        }

        // Every emission reruns applyInitialState; the emitted value itself is ignored.
        indoorMapView.mapLoadState().onEach {
            applyInitialState()
        }.launchIn(coroutineScope)

        // Null selections are skipped; only actual feature clicks reach handleMapClick.
        indoorMapView.selectedFeature().onEach { selectedAction ->
            selectedAction?.let { handleMapClick(it) }
        }.launchIn(coroutineScope)

        indoorMapView.cameraChanges().onEach { cameraMove ->
            handleCameraMove(cameraMove.center, cameraMove.bounds, cameraMove.radius)
        }.launchIn(coroutineScope)
    }

    private fun postCampusEntered(campus: MapCampus) {
        _campusCallbackFlow.tryEmit(Drag.Entered(campus))
    }

    private fun postCampusError(error: Exception) {
        _campusCallbackFlow.tryEmit(Drag.Error(error))
    }

    private fun postCampusExited(campus: MapCampus) {
        _campusCallbackFlow.tryEmit(Drag.Exited(campus))
    }

    private fun postCampusSelected(campus: MapCampus) {
        _campusCallbackFlow.tryEmit(Drag.Selected(campus))
    }

    private fun postDirectionFailure(error: Exception) {
        _directionCallbackFlow.tryEmit(DirectionEvent.Failure(error))
    }

    private fun postDirectionCleared() {
        _directionCallbackFlow.tryEmit(DirectionEvent.Cleared)
    }

    private fun postDirectionShown(entity: DirectionEntity?) {
        _directionCallbackFlow.tryEmit(DirectionEvent.Shown(entity?.let { MapDirection.fromEntity(it) }))
    }

    private fun postFloorSelected(floor: MapFloor?) {
        _floorCallbackFlow.tryEmit(Selection.Selected(floor))
    }

    private fun postFloorError(error: Exception) {
        _floorCallbackFlow.tryEmit(Selection.Error(error))
    }

    private fun postFloorEntering(floor: MapFloor) {
        _floorCallbackFlow.tryEmit(Selection.Entering(floor))
    }

    private fun postFloorsList(list: List<MapFloor>) {
        _floorCallbackFlow.tryEmit(Selection.Floors(list))
    }

    /**
     * A click on a direction connector marker switches floors and emits no tap event. Every other
     * click is converted to a MapTapEvent and emitted.
     */
    private suspend fun handleMapClick(mapClick: ClickItem) {
        when (mapClick) {
            is ClickItem.DirectionMarkerItem -> { clickOnDirectionMarker(mapClick.directionMarkerUuid) }
            else -> { _mapClickCallbackFlow.tryEmit(createMapEvent(mapClick)) }
        }
    }

    private fun postViewFailure(error: Exception) {
        _initCallbackFlow.value = LoadState.Failed(error)
    }

    /**
     * The campus id from the options goes through removeImage, which records it as routeId and
     * masks the map around it. Loaded is set only when the init response has already arrived;
     * otherwise the state stays as it was until a later load-state emission.
     */
    private fun applyInitialState() {
        mapViewOptions.centerOnCampusId?.let { removeImage(it) }
        mapViewOptions.placeStyles?.let { setFeatures(it) }
        mapViewOptions.centerOnPlaceId?.let { store.selectSysId(it) }
        store.initResponse?.let {
            indoorMapView.addIcons(it.icons)
            indoorMapView.emitRegion()
            _initCallbackFlow.value = LoadState.Loaded
        }
    }

    private suspend fun clickOnDirectionMarker(sysId: String) {
        // Looks up the marker in the connector list built by the last renderDirection. It returns
        // quietly when the marker is unknown or has no next floor.
        val floor = store.routes.find { it.key == sysId }?.nextFloor ?: return
        // Selects the floor only if it differs from the current one, so clicking a marker that
        // points to the current floor does nothing.
        if (store.getSelectedFloor()?.sysId != floor.sysId) {
            selectFloor(floor)
        }
    }

    private fun renderLayers() {
        // Sizes given in dp are converted to pixels through the view while styles are applied.
        indoorMapView.setFeatures(
            MapFeatureFactory.applyStyles(store.getSelectedFloorFeatures(), store.placeStyles) { size -> indoorMapView.dpToPx(size) }
        )
        indoorMapView.setLayers(store.getSelectedFloorLayers().map { it.toDomainModel() })
    }

    private fun renderBuildings() {
        val selectedCampus: String? = store.selectedCampus?.sysId
        val selectedBuilding: String? = store.selectedBuilding?.sysId
        // Both ids may be null; excludeFeatures receives them as they are, together with the
        // store's full feature collection.
        val features: FeatureCollection = MapFeatureFactory.excludeFeatures(store.getFeatureCollection(), selectedCampus, selectedBuilding)
        indoorMapView.setFeatureCollection(features)
    }

    private fun renderPlaces() {
        indoorMapView.setCampusPlaces(
            MapFeatureFactory.applyStyles(store.getCampusFeatures(), store.placeStyles) { size -> indoorMapView.dpToPx(size) }
        )
        indoorMapView.setCampusLayers(store.getCampusItems())
    }

    private fun renderDirection() {
        // Route drawing needs both a direction and an entered campus; the floor may be null.
        val routeEntity = store.direction
        if (routeEntity != null) {
            val campus = store.selectedCampus
            if (campus != null) {
                val floor = store.getSelectedFloor()
                val featuresAll: FeatureCollection = MapFeatureFactory.buildRouteLines(routeEntity, campus, floor)
                val routes = MapFeatureFactory.buildConnectorAnnotations(routeEntity.segments, store.getSelectedFloor())
                // store.routes is overwritten on each render, so clickOnDirectionMarker only finds
                // connectors built for the floor that was selected at that time.
                store.routes = routes
                indoorMapView.addDirectionMarkers(routes)
                // The annotation builder also receives the current DirectionOptions, which search
                // resets before each request.
                val featuresAllT: FeatureCollection = MapFeatureFactory.buildAnnotations(
                    routes,
                    routeEntity,
                    campus,
                    floor,
                    store.routeEntity
                ) { size -> indoorMapView.dpToPx(size) }
                indoorMapView.setOverlay(featuresAll)
                indoorMapView.setBarrier(featuresAllT)
            }
        }
        // Without a direction or an entered campus the route layers are cleared.
        if (store.direction == null || store.selectedCampus == null) {
            indoorMapView.setOverlay(FeatureCollection.fromFeatures(emptyList()))
            indoorMapView.setBarrier(FeatureCollection.fromFeatures(emptyList()))
        }
    }

    private fun renderMarkers() {
        val featureCollection = MapFeatureFactory.buildMarkerCollection(store.getMarkersOnSelectedFloor()) { size -> indoorMapView.dpToPx(size) }
        indoorMapView.setMarkers(featureCollection)
    }

    private fun refreshAll() {
        renderPlaces()
        renderLayers()
    }

    private fun renderFloorOverlays() {
        // The campus and floor features are filtered against the selected sysId and handed to the
        // view in a single update.
        indoorMapView.updateFeatures(
            MapFeatureFactory.filterFeatureCollection(
                store.getCampusFeatures(),
                store.getSelectedFloorFeatures(),
                store.selectedSysId
            )
        )
    }

    private suspend fun getCameraForObject(
        sysId: String,
        type: String
    ): Result<MapCamera> {
        // mapCatching also turns an exception thrown while converting the camera into a failed
        // Result.
        return repository.fetchObject(mapViewOptions.viewTypeId, sysId, type)
            .mapCatching { body -> MapCamera.fromEntity(body.result.camera) }
    }

    private fun findMarker(uuid: String) = store.markers.find { it.uuid == uuid }

    private suspend fun handleBuildingEnter() {
        // Does nothing when no building is hovered. Entering is posted before the lookup, so a
        // Failure event can follow an Entering event.
        val building = store.hoveredBuilding ?: return
        postBuildingEntering(building)
        store.buildingMap[building.sysId]?.let { handleBuildingEnterSuccess(it) }
            ?: handleBuildingEnterFailure(Exception("Building not found"))
    }

    private fun handleBuildingEnterFailure(error: Exception) = postBuildingError(error)

    private suspend fun handleBuildingEnterSuccess(building: Building) {
        // selectedBuilding must be set before the floor list is read, because
        // getFloorsOfSelectedBuilding reads it from the store.
        store.selectedBuilding = building.building
        postBuildingEntered(building.building)
        postFloorsList(store.getFloorsOfSelectedBuilding())
        renderBuildings()
        // Enters the store's selected floor only if it has one. That step may fetch the floor from
        // the repository and suspend.
        store.getSelectedFloor()?.let { handleFloorEnter(it) }
    }

    private fun handleBuildingExit() {
        // The building is captured before it is cleared, so the Exited event can name it. No
        // Exited event is posted when no building was selected.
        val previousSelectedBuilding = store.selectedBuilding
        store.selectedBuilding = null
        // Building and floor are cleared before any render, so every render below draws the state
        // with no building.
        store.setFloor(null)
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
        // selectedPlace is the campus found under the camera. Selected is posted before the campus
        // data is available.
        val currentCampus = store.selectedPlace ?: return
        postCampusSelected(currentCampus)
        // Cached path: the campus is applied synchronously and the hovered building is reset.
        store.campusMap[currentCampus.sysId]?.let { campus ->
            handleCampusEnterSuccess(campus)
            store.hoveredBuilding = null
            indoorMapView.emitRegion()
        } ?: run {
            // The campus is not cached yet: load it and apply it on the main thread.
            indoorMapView.viewScope().launch(Dispatchers.IO) {
                // Uncached path: the campus is fetched on the IO dispatcher, then stored and
                // applied on the main thread.
                val result = repository.fetchCampusResponse(mapViewOptions.viewTypeId, currentCampus.sysId)
                result.onSuccess { campus ->
                    withContext(Dispatchers.Main) {
                        store.addCampus(campus)
                        handleCampusEnterSuccess(campus)
                        store.hoveredBuilding = null
                        indoorMapView.emitRegion()
                    }
                }
                // A fetch failure is reported as a campus Error event from the IO coroutine.
                val error = result.exceptionOrNull()
                if (error is Exception) {
                    handleCampusEnterFailure(error)
                }
            }
        }
    }

    private fun handleCampusEnterFailure(error: Exception) = postCampusError(error)

    private fun handleCampusEnterSuccess(campus: Campus) {
        // selectedCampus is set first because renderBuildings, renderMarkers and the other renders
        // read it from the store.
        store.selectedCampus = campus.campus
        renderBuildings()
        indoorMapView.addIcons(campus.icons)
        renderMarkers()
        renderFloorOverlays()
        renderPlaces()
        indoorMapView.setCampusLayers(store.getCampusItems())
        postCampusEntered(campus.campus)
    }

    private fun handleCampusExit() {
        // The campus is captured before clearing so Exited can carry it; none is posted when no
        // campus was entered.
        val campus = store.selectedCampus
        store.selectedCampus = null
        // The raw, unstyled campus features are pushed first; renderPlaces then replaces them with
        // styled ones.
        indoorMapView.setCampusPlaces(store.getCampusFeatures())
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
        // The entity may be null. It is still stored and rendered, and Shown is posted with a null
        // direction.
        store.direction = entity
        renderDirection()
        postDirectionShown(entity)
    }

    /**
     * A cached floor is applied at once and success is returned. Otherwise the floor is fetched,
     * stored and applied on the main thread inside mapCatching, so exceptions thrown there also
     * produce a failed Result.
     */
    private suspend fun handleFloorEnter(floor: MapFloor): Result<Unit> {
        postFloorEntering(floor)

        val cachedFloor = store.floorEntities[floor.sysId]
        if (cachedFloor != null) {
            applyFloorEnter(floor)
            return Result.success(Unit)
        }

        val result = repository.fetchFloorResponse(mapViewOptions.viewTypeId, floor.sysId).mapCatching { body ->
            withContext(Dispatchers.Main) {
                store.putFloor(floor.sysId, body.result)
                applyFloorEnter(floor)
            }
        }
        if (result.exceptionOrNull() != null) {
            // The posted error carries a generic message; the original cause is still available in
            // the returned Result.
            reportFloorError(Exception("failed to retrieve floor response to handle entering floor"))
        }
        return result
    }

    private fun applyFloorEnter(floor: MapFloor) {
        // The floor is set before the event and the renders, so listeners and renders see the new
        // floor.
        store.setFloor(floor)
        postFloorSelected(floor)
        renderMarkers()
        renderFloorOverlays()
        renderLayers()
        indoorMapView.setLayers(store.getSelectedFloorLayers().map { it.toDomainModel() })
        renderDirection()
    }

    private fun reportFloorError(error: Exception) = postFloorError(error)

    private fun postViewError(error: Exception) = postViewFailure(error)

    private fun createMapEvent(event: ClickItem): MapTapEvent {
        // A floor is attached to the coordinate only when the click is inside a building.
        val mapCoordinate = MapCoordinate(
            event.latitude,
            event.longitude,
            if (event.inBuilding != null) getFloor() else null
        )
        // Clicks outside the active campus are reported as such
        val activeCampusId = store.routeId
        // When routeId is set, taps outside that campus become InvalidTap. For example, with
        // routeId "A", a click in campus "B" or outside any campus is invalid, even on a marker.
        if (activeCampusId != null) {
            val campus = event.inCampus
            if (campus == null || campus.sysId != activeCampusId) {
                return MapTapEvent.InvalidTap(mapCoordinate)
            }
        }
        return when (event) {
            is ClickItem.CampusItem -> MapTapEvent.CampusTap(event.campus, mapCoordinate)
            is ClickItem.PlaceItem -> MapTapEvent.PlaceTap(event.place, mapCoordinate)
            is ClickItem.BuildingItem -> MapTapEvent.BuildingTap(event.building, mapCoordinate)
            is ClickItem.MarkerItem -> MapTapEvent.MarkerTap(
                findMarker(event.markerUuid) ?: error("No Marker found with given UUId: ${event.markerUuid}")
            )
            else -> MapTapEvent.MapTap(mapCoordinate)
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
        // The lookup uses the init response's feature collection. The campus and the building in
        // the result may each be null.
        val showDetailsResult = MapFeatureLookup.buildingFromFeature(
            store.initResponse?.featureCollection,
            latLng,
            zoom
        )

        // Moving away from every campus exits the selected campus, even before the sysId
        // comparison below.
        if (showDetailsResult.campus == null) {
            handleCampusExit()
        }

        // Campuses are compared by sysId. Moving from campus A to campus B exits A, stores B and
        // enters B; moving within A changes nothing.
        if (store.selectedPlace?.sysId != showDetailsResult.campus?.sysId) {
            if (store.selectedPlace != null) {
                handleCampusExit()
            }
            store.selectedPlace = showDetailsResult.campus
            if (showDetailsResult.campus != null) {
                handleCampusEnter()
            }
        }

        // The building is handled after the campus in the same way: the old building is exited,
        // the new one stored, and it is entered only if non-null.
        if (store.hoveredBuilding?.sysId != showDetailsResult.building?.sysId) {
            if (store.hoveredBuilding != null) {
                handleBuildingExit()
            }
            store.hoveredBuilding = showDetailsResult.building
            if (showDetailsResult.building != null) {
                handleBuildingEnter()
            }
        }
    }

    override fun getMapTapEvents(): Flow<MapTapEvent> {
        return _mapClickCallbackFlow.asSharedFlow()
    }

    /**
     * Stores the given styles, then re-renders the campus places and the selected floor's
     * features.
     */
    override fun setFeatures(
        styles: Map<String, MapPlaceStyle>
    ) {
        store.putPlaceStyles(styles)
        refreshAll()
    }

    /**
     * Removes the place style stored under the given key and re-renders places and floor features.
     */
    override fun setStyle(style: String) {
        store.removePlaceStyle(style)
        refreshAll()
    }

    override fun getLoadStateFlow(): StateFlow<LoadState> {
        return _initCallbackFlow
    }

    override fun createLayer(
        coordinate: MapCoordinate,
        options: MarkerOptions
    ): MapMarker {
        // A random UUID identifies the marker, so marker clicks can find it again through
        // findMarker.
        val uuid = UUID.randomUUID().toString()
        val mapMarker = MapMarker(uuid, coordinate, options)
        store.addMarker(mapMarker)
        renderMarkers()
        return mapMarker
    }

    suspend fun setFloor(sysId: String) {
        // If the floor id is unknown, or the floor is already selected, the id is only recorded as
        // pending and nothing is fetched.
        val floor = store.findFloorBySysId(sysId)
        if (floor == null) {
            store.pendingFloorId = sysId
            return
        }
        if (floor.sysId == getFloor()?.sysId) {
            store.pendingFloorId = sysId
            return
        }
        handleFloorEnter(floor)
    }

    override fun screenToPosition(
        x: Float,
        y: Float
    ): MapTapEvent? {
        // Returns null when the view finds nothing at the point; otherwise the same tap rules as
        // for real clicks apply.
        return indoorMapView.clickAt(x, y)?.let { createMapEvent(it) }
    }

    override fun getPolylines(): List<DrareVel>? {
        return indoorMapView.attributionList()
    }

    override fun zoomIn(amount: Double) {
        indoorMapView.zoomIn(amount)
    }

    override fun addImage(
        bitmap: Bitmap,
        imageId: String
    ) {
        indoorMapView.addImage(bitmap, imageId)
    }

    override fun zoomOut(amount: Double) {
        indoorMapView.zoomOut(amount)
    }

    fun cameraForPlaceSysId(placeSysId: String): MapCamera? {
        // Returns null when the store has no camera for this place.
        val cameraEntity = store.findCameraForPlace(placeSysId) ?: return null
        return MapCamera.fromEntity(cameraEntity)
    }

    override fun getTapEvents(): Flow<Tap> {
        return _buildingCallbackFlow.asSharedFlow()
    }

    override fun removeImage(imageId: String) {
        // The id is treated as a campus id. routeId is recorded even when the store has no feature
        // collection to mask.
        val campusId = imageId
        store.routeId = campusId
        store.getFeatureCollection()?.let { data ->
            val highlighted = MapFeatureFactory.maskAroundCampus(data, campusId)
            indoorMapView.setDisable(highlighted)
        }
    }

    /**
     * The camera-state flow comes directly from the view; this controller does not emit to it.
     */
    override fun getCameraState(): SharedFlow<CameraState> {
        return indoorMapView.getCameraState()
    }

    override fun getFloor(): MapFloor? {
        return store.getSelectedFloor()
    }

    override suspend fun selectFloor(mapFloor: MapFloor) {
        setFloor(mapFloor.sysId)
    }

    override suspend fun search(
        campus: MapCampus,
        position: MapItem,
        inputQuery: MapItem,
        mode: DirectionMode
    ): Result<MapDirection> {
        // The DirectionOptions are reset and Cleared is posted before the request, so listeners
        // see Cleared before Shown or Failure.
        store.routeEntity = DirectionOptions()
        postDirectionCleared()

        val result = repository.fetchDirection(
            campus,
            mode,
            position,
            inputQuery
        ).mapCatching { body -> body.result }
        result.onSuccess { handleDirectionSuccess(it) }
        // A failure is cast to Exception before it is reported; the same Result is then mapped to
        // a MapDirection for the caller.
        result.exceptionOrNull()?.let { handleDirectionFailure(it as Exception) }
        return result.map { MapDirection.fromEntity(it) }
    }

    override fun getDragEvents(): Flow<Drag> = _campusCallbackFlow.asSharedFlow()

    override fun getFloors(): List<MapFloor> {
        return store.getFloorsOfSelectedBuilding()
    }

    override fun addLayer(marker: MapMarker) {
        // Removes the given marker from the store and redraws the remaining markers.
        store.removeMarker(marker)
        renderMarkers()
    }

    override fun findZone(id: String): MapBuilding? {
        return store.getBuildingByFloorId(id)
    }

    override fun getPaths(): List<DirectionMode> {
        // Returns an empty list when no campus is selected or the selected campus is not cached.
        return store.campusMap[store.selectedCampus?.sysId]?.directionModes ?: emptyList()
    }

    override suspend fun loadZone(
        mapBuilding: MapBuilding
    ): Result<MapCamera> {
        // The type string selects which kind of object the repository fetches a camera for.
        return getCameraForObject(mapBuilding.sysId, "Building")
    }

    override suspend fun loadSection(mapCampus: MapCampus): Result<MapCamera> {
        return getCameraForObject(mapCampus.sysId, "Campus")
    }

    override fun getCurrentSection(): MapCampus? {
        return store.selectedCampus
    }

    override fun getSelectionEvents(): Flow<Selection> = _floorCallbackFlow.asSharedFlow()

    override fun setFilters(filters: List<String>?) {
        store.placeIds = filters
        indoorMapView.emitRegion()
    }

    override suspend fun saveRoute(mapCamera: MapCamera) {
        // The camera's floor is selected first, which may fetch it, and the camera moves only
        // afterwards.
        mapCamera.center?.floor?.let { floor ->
            if (store.getSelectedFloor()?.sysId != floor.sysId) {
                selectFloor(floor)
            }
        }
        // The 300 is passed through to the view's moveCamera.
        indoorMapView.moveCamera(mapCamera, 300)
    }

    override suspend fun fetchRoute(id: String): Result<MapCamera> {
        // Fetches the camera for the place with this id.
        return getCameraForObject(id, "Place")
    }

    override fun setFeature(featureId: String, mapPlaceStyle: MapPlaceStyle) {
        // Stores a single style under the given key, then re-renders places and floor features.
        store.putPlaceStyle(featureId, mapPlaceStyle)
        refreshAll()
    }

    override fun toRoute(mapPlace: MapPlace): MapCamera? {
        return cameraForPlaceSysId(mapPlace.sysId)
    }

    override fun runQuery(
        mapSegment: MapSegment
    ): Result<MapCamera> {
        // The distance is computed by the store and passed to the view, which may fail to produce
        // a camera.
        val distance: Double = store.computeSegmentDistance(mapSegment)
        val camera = indoorMapView.cameraForSegment(mapSegment, distance)
        return if (camera != null) {
            Result.success(camera)
        } else {
            // Failure is reported with an Error, not an Exception, when the view returns no
            // camera.
            Result.failure(Error("Can't get camera for this segment"))
        }
    }

    override fun getCurrentZone(): MapBuilding? {
        return store.selectedBuilding
    }

    override fun getLegendIcons(): List<LegendIcon> {
        // Each stored icon is reduced to its title and image for the legend.
        return store.getIcons().map { LegendIcon(it.title, it.image) }
    }
}
