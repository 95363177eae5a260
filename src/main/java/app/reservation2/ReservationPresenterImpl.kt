/*
 * Keeps the reservation map's state flow in step with the map controller's events.
 * startReservation stores the template, tag repository and input resolver, loads the floors, gives
 * an empty floor input a default floor and turns the handed reservable items into points of
 * interest. reserve only stores new data and a resolver and reloads the floors. send then maps
 * each controller event to a new MapState, toggling or clearing selections and switching floors,
 * and writes each change to the reservation data, the map styles and the parameter input. The
 * ready states are built by allPois from the shared floors, pois and floorName fields.
 */
package app.reservation2

import app.custommap3.InputResolver
import app.floor.input.ReservationDataParser
import app.indoormap.analytics.IndoorMapEventTracker as Analytics
import app.reservable.ReservableItem
import app.reservation.Floor
import app.reservation.ReservationData
import app.reservation.ReservationException
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservableUiItem
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservableUiItemResponse
import indoormap.floorselector.IndoorMapReservationFloorSelectorItem as FloorItem
import indoormap.floorselector.IndoorMapReservationFloorSelectorItem.Companion.fromFloorsWithSelection
import indoormap.floorselector.IndoorMapReservationFloorSelectorItem.Companion.withSelectedFloor
import indoormap.map.TagRepository
import indoormap.reservation.IndoorMapReservationContract.MapState
import indoormap.reservation.IndoorMapReservationContract.SelectedPoiHeader
import indoormap.reservation.IndoorMapReservationContract.ZoomState
import indoormap.reservation.ReservationUiEvent
import indoormap.reservation.ScreenDimensions
import indoormap.reservation.ScrollTarget
import indoormap.reservation2.GetFloorsFromReferenceListUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import pe.PointOfInterestItem

/**
 * The reservation map's presenter that IndoorMapReservationViewModel and the reservation use cases
 * drive (the ReservationStateProviderImpl of IndoorMapUiModule is written against another contract).
 * It keeps the floors, the reservable points of interest and their selection; a selection is
 * written back to the parameter screen through the input resolver it is handed.
 */
internal class ReservationPresenterImpl(
    private val getFloorsFromReferenceList: GetFloorsFromReferenceListUseCase,
    private val reservationDataParser: ReservationDataParser,
) : ReservationPresenter {

    /**
     * Starts as Loading and goes back to it on Closed; every other update replaces the value with
     * a ready or error state built from the fields below.
     */
    override val state = MutableStateFlow<MapState>(MapState.Loading)

    /**
     * Set only by startReservation, as is tagRepository; being lateinit, reading either through
     * its getter before that call throws.
     */
    private lateinit var templateModel: IndoorMapTemplateModel.ReservationTemplateModel
    private lateinit var tagRepository: TagRepository
    /**
     * Set by reserve or startReservation, then replaced by changeFloor with the data for the
     * chosen floor.
     */
    private lateinit var reservationData: ReservationData
    /**
     * Used by Dismiss to clear the input; selections and floor changes write through the resolver
     * carried by their own events.
     */
    private lateinit var inputResolver: InputResolver
    /**
     * The floor selector entries with the chosen floor marked; empty when the data has no floor
     * input.
     */
    private var floors: List<FloorItem> = emptyList()
    /**
     * The current floor's points of interest; entries are replaced by copies, never changed in
     * place, and isSelected holds the user's choice.
     */
    private var pois: List<PointOfInterestItem> = emptyList()
    private var floorName: String = ""

    override fun tagRepository(): TagRepository = tagRepository

    override fun getReservationTemplate(): IndoorMapTemplateModel.ReservationTemplateModel = templateModel

    override fun reservationData(): ReservationData = reservationData

    /**
     * The error path: the handed data and the floors of its floor input are kept for the error
     * state that follows.
     */
    override suspend fun reserve(
        flowCollector: MutableSharedFlow<ReservationUiEvent>,
        analyticsTracker: Analytics,
        reservationData: ReservationData,
        screenDimensions: ScreenDimensions,
        inputResolver: InputResolver,
    ): Result<Unit> {
        this.reservationData = reservationData
        this.inputResolver = inputResolver
        // floors changes only when the load succeeds; a failed load is returned and the old floors
        // are kept.
        return loadFloors(reservationData).map { floors = it.fromFloorsWithSelection(reservationData) }
    }

    override suspend fun startReservation(
        templateModel: IndoorMapTemplateModel.ReservationTemplateModel,
        coroutineScope: CoroutineScope,
        eventFlowCollector: MutableSharedFlow<ReservationUiEvent>,
        tagRepository: TagRepository,
        analyticsTracker: Analytics,
        reservation: ReservationData,
        screenDimensions: ScreenDimensions,
        inputResolver: InputResolver,
        collaborators: ReservableUiItemResponse,
    ) {
        this.templateModel = templateModel
        this.tagRepository = tagRepository
        this.inputResolver = inputResolver
        // A failed floor load other than a missing floor input throws here, after the template,
        // tag repository and resolver are already stored.
        val floorList = loadFloors(reservation).getOrThrow()
        // A floor input with no value takes the first floor, as the first commit's state provider applies the floors.
        reservationData = if (floorList.isEmpty()) reservation else reservation.withDefaultFloor(floorList)
        floors = floorList.fromFloorsWithSelection(reservationData)
        // Each handed item is turned back into a ReservableItem before showItems marks the
        // selected ones.
        showItems(collaborators.floorName, collaborators.reservableItems.map { ReservableUiItem.toPayload(it) })
    }

    override suspend fun send(stateChangeEvent: MapControllerState) {
        // Each branch either replaces the state or leaves it unchanged; the empty states carry the
        // floors, and floors.isNotEmpty() decides whether the selector is offered, which is false
        // when the data has no floor input.
        when (val event = stateChangeEvent) {
            is MapControllerState.FailedToInitializeMapController -> state.value = MapState.ErrorState.Failure.Failed(event.error)
            is MapControllerState.InitWithNoAvailableItems -> state.value = MapState.ErrorState.Empty.NoPois(floors, floors.isNotEmpty())
            is MapControllerState.InitWithNothingMatchedYourSearch -> state.value = MapState.ErrorState.Empty.NoMatches(floors, floors.isNotEmpty())
            is MapControllerState.CarouselItemClick -> selectItem(event)
            // The carousel stays shown (the view hides it for ScrollTarget.Visible).
            is MapControllerState.CarouselScrolled -> Unit
            MapControllerState.ViewAction.Dismiss -> {
                // Styles are reset from the old list before the copies below clear isSelected,
                // otherwise no place would be found selected.
                pois.filter { it.isSelected }.forEach { tagRepository.setPlaceStyleAsAvailable(it.placeId) }
                pois = pois.map { it.copy(isSelected = false) }
                // The cleared list goes into both the data and the input, so both end with nothing
                // selected.
                reservationData.setSelectedItems(pois.toMutableList())
                inputResolver.resolveWithErrors(reservationData.input, pois)
                state.value = allPois(ScrollTarget.Hidden)
            }
            // Keeps the selection and only hides the carousel.
            MapControllerState.ViewAction.Confirm -> state.value = allPois(ScrollTarget.Hidden)
            is MapControllerState.ActiveState -> changeFloor(event.item, event.parameterScreenWritebackHandler)
            is MapControllerState.FloorChangedWithNoReservableItems ->
                state.value = MapState.ErrorState.Empty.NoPois(floors.withSelectedFloor(event.item.floorSysId), true)
            MapControllerState.Closed -> state.value = MapState.Loading
            MapControllerState.Idle, MapControllerState.Empty -> Unit
        }
    }

    /**
     * A data with no floor input has no floors to offer.
     */
    private suspend fun loadFloors(reservationData: ReservationData): Result<List<Floor>> =
        getFloorsFromReferenceList.execute(reservationData)
            .map { it.floors }
            .recoverCatching { if (it is ReservationException.MissingFloorInput) emptyList() else throw it }

    private suspend fun showItems(floorName: String, items: List<ReservableItem>) {
        // Selected ids are the keys of the parsed input value, and a parse failure counts as none
        // selected: for keys {a} and items a and b, only a starts selected.
        val selectedIds = reservationData.parseInputValues(reservationDataParser).getOrDefault(emptyMap()).keys
        this.floorName = floorName
        pois = items.map { PointOfInterestItem(it.id, it.placeId, it.floorId, it.id in selectedIds) }
        // A failed highlight is thrown to the caller before any new state is published.
        tagRepository.highlightItems(reservationData, items).getOrThrow()
        state.value = allPois(ScrollTarget.Hidden)
    }

    private suspend fun selectItem(event: MapControllerState.CarouselItemClick) {
        // Clicking an item flips its selection, so a second click on the same item deselects it.
        pois = pois.map { if (it.id == event.item.id) it.copy(isSelected = !it.isSelected) else it }
        val item = pois.first { it.id == event.item.id }
        if (item.isSelected) tagRepository.setPlaceStyleAsSelected(item.placeId) else tagRepository.setPlaceStyleAsAvailable(item.placeId)
        // The whole list, selected or not, is handed over, and the event's own resolver writes it
        // to the event's input.
        reservationData.setSelectedItems(pois.toMutableList())
        event.parameterScreenWritebackHandler.resolveWithErrors(event.input, pois)
        // The carousel stays shown: the view hides it for ScrollTarget.Visible.
        state.value = allPois(ScrollTarget.Hidden)
    }

    private suspend fun changeFloor(floor: FloorItem, resolver: InputResolver) {
        // The data switches to the chosen floor first because the tag repository reads the floor
        // from it; a failure here throws.
        reservationData = reservationData.withFloorSelectorItem(floor).getOrThrow()
        // Only data that has a floor input writes the choice back to the screen.
        reservationData.floorInput?.let { resolver.resolveValue(it, floor) }
        floors = floors.withSelectedFloor(floor.floorSysId)
        tagRepository.setFloorFromReservationDataAndHighlightItems(reservationData)
            .onSuccess { response ->
                if (response.reservableItems.isEmpty()) {
                    // The selector stays offered so the user can pick another floor.
                    state.value = MapState.ErrorState.Empty.NoPois(floors, true)
                } else {
                    showItems(response.floorName, response.reservableItems)
                }
            }
            .onFailure { state.value = MapState.ErrorState.Failure.FetchFailed(it) }
    }

    private fun allPois(indexSelection: ScrollTarget): MapState.ReadyState.AllPois {
        // The header gives the count both as a number and as text: two selected items give
        // SelectedPoiHeader(2, "2").
        val selectedCount = pois.count { it.isSelected }
        return MapState.ReadyState.AllPois(
            header = SelectedPoiHeader(selectedCount, selectedCount.toString()),
            pois = pois,
            floorName = floorName,
            indexSelection = indexSelection,
            floors = floors,
            zoomState = ZoomState(zoomEnabled = true),
        )
    }
}
