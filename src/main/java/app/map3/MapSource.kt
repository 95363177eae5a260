/*
 * Declares the map operations the app calls: drawing markers and images, styling places, moving
 * the camera, loading campus, building and floor data, searching and storing routes, and reading
 * the map's state and event streams. The loading, search and route calls suspend and report their
 * outcome through Result.
 */
package app.map3

import android.graphics.Bitmap
import app.indoormap.domain.DirectionMode
import app.indoormap.domain.DrareVel
import app.indoormap.domain.MapCamera
import app.indoormap.domain.MapCoordinate
import app.indoormap.domain.MapDirection
import app.indoormap.domain.MapItem
import app.indoormap.domain.MapMarker
import app.indoormap.domain.MapNode
import app.indoormap.domain.MapPlaceStyle
import app.indoormap.domain.MapSegment
import app.indoormap.domain.LegendIcon
import app.map.annotation.MarkerOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import mapevents.MapTapEvent
import mapevents.CameraState
import mapevents.Drag
import mapevents.LoadState
import mapevents.Selection
import mapevents.Tap

/**
 * The indoor map as the app drives it: markers, place styles, images, cameras, floors, routes and
 * the map's event streams.
 */
interface MapSource {
    fun addLayer(marker: MapMarker)
    fun createLayer(coordinate: MapCoordinate, options: MarkerOptions): MapMarker
    /**
     * The amount defaults to 1.0 when the caller leaves it out.
     */
    fun zoomIn(amount: Double = 1.0)
    /**
     * As with zoomIn, the 1.0 default applies only to Kotlin callers; Java callers must pass the
     * amount.
     */
    fun zoomOut(amount: Double = 1.0)
    /**
     * The result is nullable, so a caller must handle a screen point that yields no map event.
     */
    fun screenToPosition(x: Float, y: Float): MapTapEvent?
    fun setStyle(style: String)
    fun setFeatures(styles: Map<String, MapPlaceStyle>)
    fun setFeature(featureId: String, mapPlaceStyle: MapPlaceStyle)
    fun removeImage(imageId: String)
    fun addImage(bitmap: Bitmap, imageId: String)
    /**
     * On success these Results carry a MapCamera for the loaded campus or building.
     */
    suspend fun loadSection(mapCampus: MapNode.MapCampus): Result<MapCamera>
    suspend fun loadZone(mapBuilding: MapNode.MapBuilding): Result<MapCamera>
    suspend fun selectFloor(mapFloor: MapNode.MapFloor)
    suspend fun search(
        campus: MapNode.MapCampus,
        position: MapItem,
        inputQuery: MapItem,
        mode: DirectionMode
    ): Result<MapDirection>
    suspend fun fetchRoute(id: String): Result<MapCamera>
    suspend fun saveRoute(mapCamera: MapCamera)
    fun toRoute(mapPlace: MapNode.MapPlace): MapCamera?
    fun setFilters(filters: List<String>?)
    fun getCurrentSection(): MapNode.MapCampus?
    fun getCurrentZone(): MapNode.MapBuilding?
    fun getFloors(): List<MapNode.MapFloor>
    fun getPolylines(): List<DrareVel>?
    fun getPaths(): List<DirectionMode>
    fun getLegendIcons(): List<LegendIcon>
    fun findZone(id: String): MapNode.MapBuilding?
    fun getMapTapEvents(): Flow<MapTapEvent>
    fun getTapEvents(): Flow<Tap>
    fun getSelectionEvents(): Flow<Selection>
    fun getDragEvents(): Flow<Drag>
    /**
     * A StateFlow always holds a current load state, so a new collector receives it at once.
     * Camera states come as a SharedFlow, which need not hold a current value.
     */
    fun getLoadStateFlow(): StateFlow<LoadState>
    /**
     * Unlike search and fetchRoute, runQuery does not suspend; it returns its Result on the
     * calling thread.
     */
    fun runQuery(mapSegment: MapSegment): Result<MapCamera>
    fun getFloor(): MapNode.MapFloor?
    fun getCameraState(): SharedFlow<CameraState>
}
