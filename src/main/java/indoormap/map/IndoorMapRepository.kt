/*
 * Declares the map operations the screens call, with the current map held in a StateFlow and click
 * and camera events offered as Flows. Besides state, observeEvents, observeNavigation and
 * streamPositions, every member returns a Kotlin Result, so a failure reaches the caller as a
 * value. Most of those Result members suspend; a few answer directly.
 */
package indoormap.map

import android.graphics.Bitmap
import app.geometry.CartesianScreenCoordinate
import app.map.DrareVel
import app.map.Coordinate
import app.map.LocationType
import app.map.MapLegend
import app.map.PlaceStyle
import app.map.annotation.MarkerOptions
import app.map2.PinImage
import app.quadatec.MapState
import indoormap.IndoorMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import mapevents.CameraState
import map.click.MapClickEvent
import navigation.direction.DirectionMode
import navigation.direction.DirectionOverview
import navigation.direction.DirectionSegment

/**
 * The indoor map as the app's map screens use it: its state, floors, places and their styles,
 * markers, routes and click events.
 */
interface IndoorMapRepository {

    /**
     * A StateFlow always holds a value, so a new collector receives the current MapState at once.
     */
    val state: StateFlow<MapState>

    suspend fun updateValue(str: String, str2: String, value: Double): Result<Unit>

    suspend fun updateValues(str: String, values: List<Double>): Result<Unit>

    suspend fun loadMapData(): Result<Unit>

    fun getMapState(): Result<List<DrareVel>>

    fun clearCache(): Result<List<MapLegend>>

    suspend fun refreshMaps(): Result<Unit>

    suspend fun fetchFloor(): Result<IndoorMap.BuildingLocation>

    suspend fun fetchFloorList(): Result<List<IndoorMap.BuildingLocation>>

    fun observeEvents(): Flow<MapClickEvent>

    suspend fun saveSettings(coroutineScope: CoroutineScope): Result<Unit>

    suspend fun selectMap(str: String): Result<Unit>

    fun observeNavigation(): Flow<CameraState>

    suspend fun loadAllRooms(): Result<List<DirectionMode>>

    suspend fun submitRoute(directionSegment: DirectionSegment): Result<Unit>

    fun prefetchMaps(list: List<String>): Result<Unit>

    suspend fun removeMap(str: String): Result<Unit>

    suspend fun loadRoomDetails(str: String): Result<Coordinate>

    suspend fun uploadBitmaps(pairs: Array<Pair<Bitmap, String>>): Result<Unit>

    /**
     * Despite the parameter's name, the argument is a screen coordinate, not a latitude and
     * longitude.
     */
    fun updateAnnotation(latLong: CartesianScreenCoordinate): Result<MapClickEvent>

    /**
     * The call suspends to produce the Flow itself, so it must run in a coroutine before anything
     * can be collected.
     */
    suspend fun streamPositions(): Flow<IndoorMap.BuildingLocation>

    suspend fun renameMap(str: String, place: PlaceStyle): Result<Unit>

    suspend fun saveRouteOptions(coordinate: Coordinate): Result<Unit>

    suspend fun fetchLocalSettings(): Result<IndoorMap.Building>

    suspend fun updateFloorOverrides(map: Map<String, PlaceStyle>): Result<Unit>

    suspend fun computeRoute(
        locationType: LocationType,
        coordinate: Coordinate,
        pinImage: PinImage,
        markerOptions: MarkerOptions,
    ): Result<IndoorMap.Marker>

    suspend fun deleteMap(str: String): Result<Unit>

    suspend fun startNavigation(
        campus: IndoorMap.Campus,
        str: String,
        coordinate: Coordinate,
        directionMode: DirectionMode,
    ): Result<DirectionOverview>

    fun findRoomById(str: String): Result<IndoorMap.Building>
}
