/*
 * Adapts a base indoor map repository to the TagRepository contract, forwarding most calls
 * unchanged and adding reservation-aware place styling. Styles come from a StateHandler given one
 * of four states, and renameMap on the base controller applies them to a place. Each multi-step
 * operation chains Results with mapCatching, so the first failure skips the remaining steps. Setup
 * saves settings on the caller's scope, then loads and uploads two icon bitmaps. The reservation
 * flow fetches reservable items, styles each one according to the parsed reservation inputs, then
 * selects the floor named in the response.
 */
package app.indoormap

import app.floor.input.ReservationDataParser
import app.indoormap.style.Empty
import app.indoormap.style.Failed
import app.indoormap.style.Idle
import app.indoormap.style.Loading
import app.indoormap.style.StateHandler
import app.map.PlaceStyle
import app.map2.ImageProvider
import app.map2.MapIcon
import app.reservation.ReservationData
import indoormap.map.IndoorMapRepository
import indoormap.map.TagRepository
import indoormap.reservation.ScreenDimensions
import indoormap.template.ReservableItemsUseCase
import app.reservable.ReservableItem
import app.reservable.ReservableItemResponse
import kotlinx.coroutines.CoroutineScope
import mapfailure.MapControllerFailure

/**
 * Style names map to handler states as follows: Available uses Empty, FocusedAndSelected uses
 * Loading, Selected uses Failed, and Focused uses Idle.
 */
internal class ReservationIndoorMapController(
    private val baseIndoorMapController: IndoorMapRepository,
    private val getReservableItems: ReservableItemsUseCase,
    private val indoorMapStyleFactory: StateHandler,
    private val indoorMapAssetProvider: ImageProvider,
    private val reservationDataParser: ReservationDataParser
) : TagRepository {

    //region Indoor Map Controller
    override suspend fun zoomOut() = baseIndoorMapController.loadMapData()

    override fun getPreferences() = baseIndoorMapController.getMapState()

    override fun resetSettings() = baseIndoorMapController.clearCache()

    override suspend fun zoomIn() = baseIndoorMapController.refreshMaps()

    override suspend fun getCurrentFloor() = baseIndoorMapController.fetchFloor()

    override suspend fun getFloors() = baseIndoorMapController.fetchFloorList()

    override fun observeTagChanges() = baseIndoorMapController.observeEvents()

    override suspend fun init(coroutineScope: CoroutineScope): Result<Unit> {
        // Image assets load only if saveSettings succeeded, and getOrThrow turns an asset failure
        // into a failure of the whole chain.
        val result = baseIndoorMapController.saveSettings(coroutineScope)
            .mapCatching { initImageAssets().getOrThrow() }
        // Any failure while setting up is reported as a failed controller initialization
        return if (result.exceptionOrNull() != null)
            // The original exception is dropped, so callers see only the initialization failure,
            // which wraps this controller.
            Result.failure(MapControllerFailure.FailedToInitializeMapController(this))
        else
            result
    }

    override suspend fun setFloor(clipId: String) = baseIndoorMapController.selectMap(clipId)

    override fun observeTagState() = baseIndoorMapController.observeNavigation()

    /**
     * The padding update runs first, and a style is applied only if that update succeeds.
     */
    override suspend fun focusOnPlace(clipId: String, enabled: Boolean, screenDimensions: ScreenDimensions): Result<Unit> =
        baseIndoorMapController.updateValues(clipId, screenDimensions.toPaddingList())
            .mapCatching {
                // When enabled is true the place gets the Loading style, and otherwise it gets the
                // Idle style.
                if (enabled)
                    setPlaceStyleAsFocusedAndSelected(clipId)
                else
                    setPlaceStyleAsFocused(clipId)
                Unit
            }

    override suspend fun setPlaceStyleAsAvailable(clipId: String): Result<Unit> =
        indoorMapStyleFactory.handle(Empty)
            .mapCatching {
                // The style produced by the handler is applied to the place identified by clipId.
                baseIndoorMapController.renameMap(clipId, it)
                Unit
            }

    override suspend fun setPlaceStyleAsFocusedAndSelected(clipId: String): Result<Unit> =
        indoorMapStyleFactory.handle(Loading)
            .mapCatching {
                baseIndoorMapController.renameMap(clipId, it)
                Unit
            }

    override suspend fun highlightItems(
        reservationData: ReservationData,
        items: List<ReservableItem>
    ): Result<Unit> =
        reservationData.parseInputValues(reservationDataParser)
            .mapCatching { inputs ->
                val styles = mutableMapOf<String, PlaceStyle>().also { styles ->
                    items.forEach { item ->
                        styles[item.placeId] = if (inputs.containsKey(item.id))
                            // For example, if item a1 on place p1 has a key in the inputs and item
                            // b1 on place p2 does not, p1 gets the Failed style and p2 gets Empty.
                            // If two items share a placeId, the later item's style wins.
                            indoorMapStyleFactory.handle(Failed).getOrThrow()
                        else
                            indoorMapStyleFactory.handle(Empty).getOrThrow()
                    }
                }
                // All overrides are sent as one batch, and a failure here stops the next step.
                baseIndoorMapController.updateFloorOverrides(styles).getOrThrow()
            }
            .mapCatching {
                // After the overrides succeed, a style with every field null is applied under an
                // empty clip id.
                baseIndoorMapController.renameMap(
                    "",
                    PlaceStyle(null, null, null, null, null, null, null, null, null, null)
                )
                Unit
            }

    override suspend fun setFloorFromReservationDataAndHighlightItems(reservationData: ReservationData): Result<ReservableItemResponse> {
        return getReservableItems(reservationData)
            .mapCatching {
                // If highlighting fails, the chain stops before any floor is selected.
                highlightItems(reservationData, it.reservableItems).getOrThrow()
                it
            }
            .mapCatching {
                // The floor is selected only after highlighting succeeds, and the unchanged
                // response is returned.
                baseIndoorMapController.selectMap(it.floorId).getOrThrow()
                it
            }
    }

    override suspend fun setPlaceStyleAsSelected(clipId: String): Result<Unit> =
        indoorMapStyleFactory.handle(Failed)
            .mapCatching {
                baseIndoorMapController.renameMap(clipId, it)
                Unit
            }

    override suspend fun clearPlaceStyle(clipId: String) =
        baseIndoorMapController.deleteMap(clipId)

    /**
     * The single id is wrapped in a one-element list for the base controller.
     */
    override fun findTag(sysId: String) =
        baseIndoorMapController.prefetchMaps(listOf(sysId))

    override suspend fun setPlaceStyleAsFocused(clipId: String): Result<Unit> =
        indoorMapStyleFactory.handle(Idle)
            .mapCatching {
                baseIndoorMapController.renameMap(clipId, it)
                Unit
            }

    private suspend fun initImageAssets(): Result<Unit> =
        indoorMapAssetProvider.loadBitmap(MapIcon.ResourceIcon.AvailableSpaceIcon)
            .mapCatching {
                // The checkmark icon is loaded only if the available icon loaded successfully.
                Pair(
                    it,
                    indoorMapAssetProvider.loadBitmap(MapIcon.ResourceIcon.AvailableAndSelectedSpaceCheckmarkIcon).getOrThrow()
                )
            }
            .mapCatching { (availableIcon, checkmarkIcon) ->
                baseIndoorMapController.uploadBitmaps(arrayOf(availableIcon, checkmarkIcon))
                Unit
            }
    //endregion
}
