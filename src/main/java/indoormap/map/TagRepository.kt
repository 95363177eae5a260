/*
 * Declares the reservation map calls without implementing them. Most of them suspend and return a
 * Kotlin Result. Two flows stream click events and camera states, and the setPlaceStyleAs methods
 * and clearPlaceStyle each address one place by its clipId.
 */
package indoormap.map

import app.map.DrareVel
import app.map.MapLegend
import app.reservable.ReservableItem
import app.reservable.ReservableItemResponse
import app.reservation.ReservationData
import indoormap.IndoorMap
import indoormap.reservation.ScreenDimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import map.click.MapClickEvent
import mapevents.CameraState

/**
 * The indoor map as the reservation screen uses it: floors, reservable items and the styles that
 * mark them available, focused or selected.
 */
interface TagRepository {
    suspend fun zoomOut(): Result<Unit>

    fun getPreferences(): Result<List<DrareVel>>

    fun resetSettings(): Result<List<MapLegend>>

    suspend fun zoomIn(): Result<Unit>

    suspend fun getCurrentFloor(): Result<IndoorMap.BuildingLocation>

    suspend fun getFloors(): Result<List<IndoorMap.BuildingLocation>>

    fun observeTagChanges(): Flow<MapClickEvent>

    /**
     * The only member here that takes the caller's CoroutineScope.
     */
    suspend fun init(coroutineScope: CoroutineScope): Result<Unit>

    suspend fun setFloor(clipId: String): Result<Unit>

    fun observeTagState(): Flow<CameraState>

    /**
     * The enabled flag picks the focused and selected style over the focused one.
     */
    suspend fun focusOnPlace(clipId: String, enabled: Boolean, screenDimensions: ScreenDimensions): Result<Unit>

    suspend fun setPlaceStyleAsAvailable(clipId: String): Result<Unit>

    suspend fun setPlaceStyleAsFocusedAndSelected(clipId: String): Result<Unit>

    suspend fun highlightItems(reservationData: ReservationData, items: List<ReservableItem>): Result<Unit>

    /**
     * Unlike highlightItems, which is handed the items, this call gets only the reservation data
     * and returns a ReservableItemResponse.
     */
    suspend fun setFloorFromReservationDataAndHighlightItems(reservationData: ReservationData): Result<ReservableItemResponse>

    suspend fun setPlaceStyleAsSelected(clipId: String): Result<Unit>

    suspend fun clearPlaceStyle(clipId: String): Result<Unit>

    fun findTag(sysId: String): Result<Unit>

    suspend fun setPlaceStyleAsFocused(clipId: String): Result<Unit>
}
