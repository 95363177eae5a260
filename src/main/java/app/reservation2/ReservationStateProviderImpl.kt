/*
 * Holds the reservation map's UI state in a MutableStateFlow and moves it between loading, ready
 * and error variants in response to map events, map clicks and camera movement. Either init or
 * initWithError must run first: both fill the lateinit collaborators and build the first state,
 * and init also starts collectors on the map controller's click and camera flows, which are
 * cancelled when the user navigates away. Many handlers read the current state, return early
 * unless it is the kind they expect, ask ReservationStateFactory for a new state through a
 * StateTransition, and write the result back on success. Loading indicators, floor selectors,
 * dialogs and messages go out through a shared SideEffect flow, and loads and floor switches are
 * timed by the performance tracker.
 */
package app.reservation2

import accessibility.AccessibilityRepository
import camera.CameraState
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservableUiItemResponse
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.isNullOrEmpty
import errormessage.ErrorMessageFactory
import errormessage.ErrorMessageType
import flooritems.FloorUiItem
import floors.GetFloorsFromReferenceList
import floors.GetReservableItemsException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.IndoorMapLogEvent
import logging.IndoorMapLogger
import map.click.MapClickEvent
import mapcontroller.IndoorMapException
import indoormap.map.TagRepository
import mapui.FocusState
import mapui.ReservationMapContract.SideEffect
import mapui.ReservationMapContract.State
import indoormap.reservation.ScreenDimensions
import app.floor.input.ReservationDataParser
import map.perf.IndoorMapReservationPerformanceTracker
import map.perf.ReservationMetric as ReservationTrace
import app.poi.PointOfInterestUiModelFactory
import app.reservable.ReservableItem
import reservable.ReservableItems
import reservationdata.ReferenceListFloors
import app.reservation.ReservationData
import reservationdata.ReservationDataException
import results.toFailureResult
import results.unitSuccess
import statefactory.ReadyStateCopier
import statefactory.ReservationStateFactory
import statefactory.StateTransition
import tracking.IndoorMapEvent
import tracking.IndoorMapEventTracker
import usecase.HandleCarouselScrolled
import usecase.HandleFloorSelected
import writeback.ParameterScreenWritebackHandler
import app.fetch.MutableReadyState
import app.poi.PointOfInterestUiModel
import indoormap.reservation.MapStateContainer
import pe.PointOfInterestItem

/**
 * Tracks reservation map interactions and updates the map's ready state.
 */
internal class ReservationStateProviderImpl(
    override val state: MutableStateFlow<State>,
    private val stateFactory: ReservationStateFactory,
    private val accessibilityRepository: AccessibilityRepository,
    private val reservationDataParser: ReservationDataParser,
    private val pointOfInterestUiModelFactory: PointOfInterestUiModelFactory,
    private val errorMessageFactory: ErrorMessageFactory,
    private val indoorMapLogger: IndoorMapLogger,
    private val indoorMapReservationPerformanceTracker: IndoorMapReservationPerformanceTracker,
    private val handleFloorSelected: HandleFloorSelected,
    private val handleCarouselScrolled: HandleCarouselScrolled,
    private val getFloorsFromReferenceList: GetFloorsFromReferenceList,
) : ReservationStateProvider {

    /**
     * Set by init; initWithError leaves mapController and reservationTemplateModel unassigned, so
     * reading them after that path throws unless isInitialized is checked first, as the
     * error-state floor handlers do.
     */
    override lateinit var reservationTemplateModel: IndoorMapTemplateModel.ReservationTemplateModel
    override lateinit var mapController: TagRepository
    /**
     * Replaced after floors are applied and after each floor switch, so later handlers read the
     * newest floor data.
     */
    override lateinit var reservationData: ReservationData
    private lateinit var indoorMapEventTracker: IndoorMapEventTracker
    private lateinit var sideEffect: MutableSharedFlow<SideEffect>
    private lateinit var screenDimensions: ScreenDimensions
    private lateinit var parameterScreenWritebackHandler: ParameterScreenWritebackHandler
    /**
     * Collector jobs started by init; they stay null on the initWithError path and are cancelled
     * and cleared on navigating away.
     */
    private var cameraStateJob: Job? = null
    private var mapClickJob: Job? = null

    /**
     * Routes each event to its handler; the three singleton events are matched by equality rather
     * than by type, and any event not listed falls to the else branch and is ignored.
     */
    override suspend fun handleEvent(event: MapEvent) {
        when (event) {
            is MapEvent.CarouselItemClicked -> handleCarouselItemClick(event)
            is MapEvent.CarouselScrolled -> handleCarouselScrolledEvent(event)
            is MapEvent.FailedToInitializeMapController -> handleFailedToInitializeMapController(event)
            is MapEvent.FloorSelected.FromReadyState -> handleFloorSelectedClickedInReadyState(event)
            is MapEvent.FloorSelected.FromErrorState.Initialized -> handleFloorSelectedInInitializedErrorState(event)
            is MapEvent.OpenFloorSelectorButtonClicked.InReadyState -> handleOpenFloorSelectorButtonClickedInReadyState()
            is MapEvent.OpenFloorSelectorButtonClicked.InErrorState -> handleOpenFloorSelectorButtonClickedInErrorState()
            MapEvent.NavigatedAwayFromMapScreen -> handleNavigatedAwayFromMapScreen()
            MapEvent.AllPointsOfInterestClicked -> handleAllPointsOfInterestClicked()
            MapEvent.SelectedPointsOfInterestClicked -> handleSelectedPointsOfInterestClicked()
            is MapEvent.InitWithNoAvailableItems -> initWithNoAvailableItems(event)
            is MapEvent.InitWithNothingMatchedYourSearch -> initWithNothingMatchedYourSearch(event)
            is MapEvent.FloorChangedWithNoReservableItems -> handleFloorChangedWithNoReservableItems(event)
            else -> Unit
        }
    }

    /**
     * Stores the collaborators without a map controller and builds an error state that can still
     * list floors; a failure while building it is thrown rather than returned as a failed Result.
     */
    override suspend fun initWithError(
        sideEffect: MutableSharedFlow<SideEffect>,
        indoorMapEventTracker: IndoorMapEventTracker,
        reservationData: ReservationData,
        screenDimensions: ScreenDimensions,
        parameterScreenWritebackHandler: ParameterScreenWritebackHandler,
    ): Result<Unit> {
        this.sideEffect = sideEffect
        this.indoorMapEventTracker = indoorMapEventTracker
        this.reservationData = reservationData
        this.screenDimensions = screenDimensions
        this.parameterScreenWritebackHandler = parameterScreenWritebackHandler
        return createInitialErrorStateWithErrorReservationTemplateModel()
    }

    /**
     * The fields are assigned before the initial state is built because createInitialReadyState
     * reads them; the collectors start only after that attempt finishes, so clicks and camera
     * changes act on the state it produced.
     */
    override suspend fun init(
        model: IndoorMapTemplateModel.ReservationTemplateModel,
        scope: CoroutineScope,
        sideEffect: MutableSharedFlow<SideEffect>,
        mapController: TagRepository,
        indoorMapEventTracker: IndoorMapEventTracker,
        reservationData: ReservationData,
        screenDimensions: ScreenDimensions,
        parameterScreenWritebackHandler: ParameterScreenWritebackHandler,
        response: ReservableUiItemResponse,
    ) {
        this.mapController = mapController
        this.reservationData = reservationData
        this.indoorMapEventTracker = indoorMapEventTracker
        this.sideEffect = sideEffect
        this.screenDimensions = screenDimensions
        this.parameterScreenWritebackHandler = parameterScreenWritebackHandler
        this.reservationTemplateModel = model

        // The response is converted to ReservableItems first; its floorId decides which floor the
        // map selects.
        createInitialReadyState(screenDimensions, ReservableUiItemResponse.toReservableItems(response))
        collectCameraStates(scope)
        collectMapClicks(scope)
    }

    /**
     * Returns reservation data merged with the reference-list floors. It throws FloorsUnavailable
     * when there is no floor input, the input is hidden, or the list is null or empty; for
     * example, an empty list throws instead of yielding data without floors.
     */
    private fun applyFloors(reservationData: ReservationData, floors: ReferenceListFloors): ReservationData {
        val floorInput = reservationData.floorInput
        val floorList = floors.floors
        if (floorInput == null || floorInput.hidden || floorList == null || floorList.isEmpty()) {
            throw IndoorMapException.FloorsUnavailable
        }
        return reservationData.withFloors(floorList)
    }

    /**
     * Picks the MapNotLoaded variant by whether reservationData has a floor selection:
     * FloorSelection with flag true when it does, NoFloorSelection with flag false when it does
     * not. A NoFloorInput failure becomes NoFloorSelection with an empty floor list, and any other
     * failure is rethrown by getOrThrow to the caller of initWithError.
     */
    private suspend fun createInitialErrorStateWithErrorReservationTemplateModel(): Result<Unit> {
        getFloorsFromReferenceList(reservationData)
            .mapCatching { floors ->
                val floorItems = FloorUiItem.fromFloors(floors.floors, reservationData)
                if (reservationData.floorSelection.isNullOrEmpty()) {
                    State.Error.Initialized.NoFloorSelection.MapNotLoaded(floorItems, false)
                } else {
                    State.Error.Initialized.FloorSelection.MapNotLoaded(floorItems, true)
                }
            }
            .recoverCatching { error ->
                if (error is ReservationDataException.NoFloorInput) {
                    State.Error.Initialized.NoFloorSelection.MapNotLoaded(emptyList(), false)
                } else {
                    throw error
                }
            }
            .onSuccess { state.value = it }
            .getOrThrow()
        return Result.unitSuccess()
    }

    /**
     * Runs the whole setup inside mapCatching, so a getOrThrow failure at any step becomes a
     * failed Result. Floors are applied before floor items are built and before the map shows
     * items, so both see the floor-enriched data. A NoFloorInput failure retries without floors.
     * Any other failure, or a failure of that retry, ends in State.Error.Failure.Load.
     * FloorsUnavailable from applyFloors is not NoFloorInput, so a hidden floor input goes
     * straight to Load.
     */
    private suspend fun createInitialReadyState(
        screenDimensions: ScreenDimensions,
        reservableItems: ReservableItems,
    ) {
        accessibilityRepository.getAccessibilitySettings()
            .mapCatching { accessibilitySettings ->
                val floors = getFloorsFromReferenceList(reservationData).getOrThrow()
                // Assigned before the map calls, so the field keeps the floor-enriched data even
                // if a later step fails.
                reservationData = applyFloors(reservationData, floors)
                val floorItems = FloorUiItem.fromFloors(floors.floors, reservationData)
                // Each map call uses getOrThrow, so a failure stops the chain before the state
                // factory runs.
                mapController.selectFloor(reservableItems.floorId).getOrThrow()
                mapController.showReservableItems(reservationData, reservableItems.items).getOrThrow()
                val readyState = stateFactory.create(
                    StateTransition.InitialReady(
                        state.value,
                        mapController,
                        parameterScreenWritebackHandler,
                        screenDimensions,
                        reservationData,
                        floorItems,
                        accessibilitySettings,
                        reservableItems,
                        pointOfInterestUiModelFactory,
                        reservationDataParser,
                    ),
                ).getOrThrow()
                // Runs on the freshly built state, so the value written to state already has
                // unavailable selections removed.
                showDialogIfPreviouslySelectedItemsAreUnavailableAndUpdateState(
                    readyState,
                    reservableItems.items,
                    reservationData,
                    mapController,
                    pointOfInterestUiModelFactory,
                    parameterScreenWritebackHandler,
                ).getOrThrow()
            }
            .onSuccess { state.value = it }
            .recoverCatching { error ->
                if (error !is ReservationDataException.NoFloorInput) throw error
                createInitialReadyStateWithNoFloorInput(reservableItems)
            }
            .onFailure { state.emit(State.Error.Failure.Load(it)) }
    }

    /**
     * Same steps as the ready path minus applyFloors, with an empty floor-item list. It writes
     * state itself because the caller's onSuccess comes before recoverCatching and is skipped on
     * this path. Exceptions propagate to the caller's recoverCatching and end in the Load failure.
     */
    private suspend fun createInitialReadyStateWithNoFloorInput(reservableItems: ReservableItems) {
        val accessibilitySettings = accessibilityRepository.getAccessibilitySettings().getOrThrow()
        mapController.selectFloor(reservableItems.floorId).getOrThrow()
        mapController.showReservableItems(reservationData, reservableItems.items).getOrThrow()
        val readyState = stateFactory.create(
            StateTransition.InitialReady(
                state.value,
                mapController,
                parameterScreenWritebackHandler,
                screenDimensions,
                reservationData,
                emptyList(),
                accessibilitySettings,
                reservableItems,
                pointOfInterestUiModelFactory,
                reservationDataParser,
            ),
        ).getOrThrow()
        state.value = showDialogIfPreviouslySelectedItemsAreUnavailableAndUpdateState(
            readyState,
            reservableItems.items,
            reservationData,
            mapController,
            pointOfInterestUiModelFactory,
            parameterScreenWritebackHandler,
        ).getOrThrow()
    }

    /**
     * Only leaves the selected-points view; from any other state, including AllPointsOfInterest,
     * nothing happens, and factory failures are dropped without logging.
     */
    private suspend fun handleAllPointsOfInterestClicked() {
        val value = state.value
        if (value !is State.Ready.SelectedPointsOfInterest) return
        stateFactory.create(StateTransition.ShowAllPointsOfInterest(value))
            .onSuccess { state.value = it }
    }

    /**
     * Loading and Error states are logged and ignored, and other non-Ready states return silently.
     * The item's isSelected flag decides the direction: a selected item is deselected, an
     * unselected one selected. The analytics event is tracked before the factory runs, so it is
     * recorded even if the transition fails.
     */
    private suspend fun handleCarouselItemClick(event: MapEvent.CarouselItemClicked) {
        val value = state.value
        if (value == State.Loading) {
            indoorMapLogger.log(
                IndoorMapLogEvent.ActionInLoadingState(
                    IllegalStateException("Action expects Ready state - currently in Loading state"),
                ),
            )
            return
        }
        if (value is State.Error) {
            indoorMapLogger.log(
                IndoorMapLogEvent.ActionInErrorState(
                    IllegalStateException("Action expects Ready state - currently in Error state"),
                ),
            )
            return
        }
        if (value !is State.Ready) return

        val transition = if (event.item.isSelected) {
            indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_DESELECT_SPACES)
            StateTransition.CarouselItemClick.Deselect(
                value,
                reservationData,
                mapController,
                event.item,
                event.index,
                event.source,
                pointOfInterestUiModelFactory,
            )
        } else {
            indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_SELECT_SPACES)
            StateTransition.CarouselItemClick.Select(
                value,
                reservationData,
                mapController,
                event.item,
                event.index,
                event.source,
                pointOfInterestUiModelFactory,
            )
        }
        // A failed transition is only logged and the previous state is kept.
        stateFactory.create(transition)
            .onSuccess { state.value = it }
            .onFailure { indoorMapLogger.log(IndoorMapLogEvent.CarouselItemClickFailed(it)) }
    }

    /**
     * The scroll logic lives in HandleCarouselScrolled, which receives the current state; on
     * failure the user also gets a FailedToFocus message through the side-effect flow.
     */
    private suspend fun handleCarouselScrolledEvent(event: MapEvent.CarouselScrolled) {
        handleCarouselScrolled(
            screenDimensions,
            event,
            state.value,
            mapController,
            stateFactory,
            indoorMapLogger,
        )
            .onSuccess { state.value = it }
            .onFailure {
                indoorMapLogger.log(IndoorMapLogEvent.CarouselScrollFailed("Failed to focus on place"))
                val message = errorMessageFactory.getMessage(ErrorMessageType.FailedToFocus)
                sideEffect.emit(SideEffect.ShowErrorMessage(message))
            }
    }

    /**
     * If the factory cannot build the failure state, a MapInitialization failure wrapping the
     * factory's error is used, so state is written on both outcomes.
     */
    private suspend fun handleFailedToInitializeMapController(event: MapEvent.FailedToInitializeMapController) {
        stateFactory.create(StateTransition.MapControllerInitializationFailed(event.error))
            .onSuccess { state.value = it }
            .onFailure { state.value = State.Error.Failure.MapInitialization(it) }
    }

    /**
     * Acts only from Error.Initialized. It marks as selected just the floor equal to the event's
     * floor, using data-class equality over every field. MapLoaded is used when mapController has
     * been assigned and MapNotLoaded otherwise, and NoFloorSelection (flag false) or
     * FloorSelection (flag true) depends on whether reservationData has a floor selection. For
     * example, after initWithError with a selection, the result is
     * FloorSelection.MapNotLoaded(floors, true).
     */
    private suspend fun handleFloorChangedWithNoReservableItems(event: MapEvent.FloorChangedWithNoReservableItems) {
        val value = state.value
        if (value !is State.Error.Initialized) return
        event.sideEffect.emit(SideEffect.HideLoading)

        val floors = value.floors.map { it.copy(isSelected = it == event.floor) }
        val isMapControllerInitialized = this::mapController.isInitialized
        val hasNoFloorSelection = reservationData.floorSelection.isNullOrEmpty()
        when {
            isMapControllerInitialized && hasNoFloorSelection ->
                state.value = State.Error.Initialized.NoFloorSelection.MapLoaded(floors, false)
            isMapControllerInitialized && !hasNoFloorSelection ->
                state.value = State.Error.Initialized.FloorSelection.MapLoaded(floors, true)
            !isMapControllerInitialized && hasNoFloorSelection ->
                state.value = State.Error.Initialized.NoFloorSelection.MapNotLoaded(floors, false)
            !isMapControllerInitialized && !hasNoFloorSelection ->
                state.value = State.Error.Initialized.FloorSelection.MapNotLoaded(floors, true)
            else -> throw IllegalStateException("Unexpected state after handling model conversion failure")
        }
    }

    /**
     * Rejects non-Ready states by hiding loading and logging. Otherwise it starts the switch
     * timer, shows loading and loads the new floor's items. It then rebuilds the ready state and
     * prunes unavailable selections, and on success writes state, tracks the tap and stops the
     * timer. A GetReservableItemsException switches to an error state listing the floors with the
     * new one selected; other failures are logged and loading is hidden.
     */
    private suspend fun handleFloorSelectedClickedInReadyState(event: MapEvent.FloorSelected.FromReadyState) {
        val value = state.value
        if (value !is State.Ready) {
            sideEffect.emit(SideEffect.HideLoading)
            indoorMapLogger.log(
                IndoorMapLogEvent.FloorSelectorFailed(IllegalStateException("Cannot interact with Floor Selector")),
            )
            return
        }
        indoorMapReservationPerformanceTracker.start(ReservationTrace.RESERVATION_SWITCH_FLOOR_LOAD)
        sideEffect.emit(SideEffect.ShowLoading)

        handleFloorSelected(reservationData, mapController, event)
            .mapCatching { (updatedReservationData, reservableItems) ->
                reservationData = updatedReservationData
                val readyState = stateFactory.create(
                    StateTransition.FloorSelected.FromReadyState(
                        event.floor,
                        value,
                        mapController,
                        screenDimensions,
                        event.floor.id,
                        reservationData,
                        reservableItems,
                        pointOfInterestUiModelFactory,
                        event.writebackHandler,
                    ),
                ).getOrThrow()
                // Pruning writes back through the handler stored at init, whereas the transition
                // above receives the event's writebackHandler.
                showDialogIfPreviouslySelectedItemsAreUnavailableAndUpdateState(
                    readyState,
                    reservableItems.items,
                    reservationData,
                    mapController,
                    pointOfInterestUiModelFactory,
                    parameterScreenWritebackHandler,
                ).getOrThrow()
            }
            .onSuccess {
                state.value = it
                // State was just set to a Ready value, so the tap is tracked here; had it not been
                // Ready, doInReadyState would log instead.
                doInReadyState { indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_SWITCH_FLOOR_TAP) }
                indoorMapReservationPerformanceTracker.stop(ReservationTrace.RESERVATION_SWITCH_FLOOR_LOAD)
            }
            .recoverCatching { error ->
                if (error !is GetReservableItemsException) throw error
                handleGetReservableItemsErrorFromReadyState(event)
            }
            .onFailure { error ->
                indoorMapLogger.log(IndoorMapLogEvent.FloorSelectorFailed(error))
                sideEffect.emit(SideEffect.HideLoading)
                indoorMapReservationPerformanceTracker.stop(ReservationTrace.RESERVATION_SWITCH_FLOOR_LOAD)
            }
    }

    /**
     * Same flow as the ready-state floor switch but from Error.Initialized and without pruning
     * selections. The call is wrapped in runCatching so that an exception thrown while making it,
     * not only a failed Result, enters the same chain.
     */
    private suspend fun handleFloorSelectedInInitializedErrorState(
        event: MapEvent.FloorSelected.FromErrorState.Initialized,
    ) {
        val value = state.value
        if (value !is State.Error.Initialized) {
            sideEffect.emit(SideEffect.HideLoading)
            indoorMapLogger.log(
                IndoorMapLogEvent.FloorSelectorFailed(IllegalStateException("Cannot interact with Floor Selector")),
            )
            return
        }
        indoorMapReservationPerformanceTracker.start(ReservationTrace.RESERVATION_SWITCH_FLOOR_LOAD)
        sideEffect.emit(SideEffect.ShowLoading)

        runCatching { handleFloorSelected(reservationData, mapController, event).getOrThrow() }
            .mapCatching { (updatedReservationData, reservableItems) ->
                reservationData = updatedReservationData
                stateFactory.create(
                    StateTransition.FloorSelected.FromErrorState(
                        event.floor,
                        value,
                        mapController,
                        screenDimensions,
                        event.floor.id,
                        reservationData,
                        reservableItems,
                        pointOfInterestUiModelFactory,
                        event.writebackHandler,
                    ),
                ).getOrThrow()
            }
            .onSuccess {
                state.value = it
                indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_SWITCH_FLOOR_TAP)
                indoorMapReservationPerformanceTracker.stop(ReservationTrace.RESERVATION_SWITCH_FLOOR_LOAD)
            }
            .recoverCatching { error ->
                if (error !is GetReservableItemsException) throw error
                handleGetReservableItemsErrorFromErrorState(event)
            }
            .onFailure { error ->
                indoorMapLogger.log(IndoorMapLogEvent.FloorSelectorFailed(error))
                sideEffect.emit(SideEffect.HideLoading)
                indoorMapReservationPerformanceTracker.stop(ReservationTrace.RESERVATION_SWITCH_FLOOR_LOAD)
            }
    }

    /**
     * Same floor marking and four-way choice as handleFloorChangedWithNoReservableItems; MapLoaded
     * versus MapNotLoaded depends on whether mapController was ever assigned, which it is not
     * after initWithError alone.
     */
    private suspend fun handleGetReservableItemsErrorFromErrorState(event: MapEvent.FloorSelected.FromErrorState) {
        val value = state.value
        if (value !is State.Error.Initialized) return
        event.sideEffect.emit(SideEffect.HideLoading)

        val floors = value.floors.map { it.copy(isSelected = it == event.floor) }
        val isMapControllerInitialized = this::mapController.isInitialized
        val hasNoFloorSelection = reservationData.floorSelection.isNullOrEmpty()
        when {
            isMapControllerInitialized && hasNoFloorSelection ->
                state.value = State.Error.Initialized.NoFloorSelection.MapLoaded(floors, false)
            isMapControllerInitialized && !hasNoFloorSelection ->
                state.value = State.Error.Initialized.FloorSelection.MapLoaded(floors, true)
            !isMapControllerInitialized && hasNoFloorSelection ->
                state.value = State.Error.Initialized.NoFloorSelection.MapNotLoaded(floors, false)
            !isMapControllerInitialized && !hasNoFloorSelection ->
                state.value = State.Error.Initialized.FloorSelection.MapNotLoaded(floors, true)
            else -> throw IllegalStateException("Unexpected state after handling model conversion failure")
        }
    }

    /**
     * Only the MapLoaded variants are used here, split by whether reservationData has a floor
     * selection; flag false without one, true with one.
     */
    private suspend fun handleGetReservableItemsErrorFromReadyState(event: MapEvent.FloorSelected.FromReadyState) {
        val value = state.value
        if (value !is State.Ready) return
        event.sideEffect.emit(SideEffect.HideLoading)

        val floors = value.floors.map { it.copy(isSelected = it == event.floor) }
        if (reservationData.floorSelection.isNullOrEmpty()) {
            state.value = State.Error.Initialized.NoFloorSelection.MapLoaded(floors, false)
        } else {
            state.value = State.Error.Initialized.FloorSelection.MapLoaded(floors, true)
        }
    }

    /**
     * Cancels and joins both collectors first, so no click or camera handler can write state while
     * this runs; nulling the jobs makes a repeat call skip them. A non-Ready state resets to
     * Loading, while a Ready one goes through NavigatedAway. A failure of that transition is only
     * logged and leaves state unchanged.
     */
    private suspend fun handleNavigatedAwayFromMapScreen() {
        cameraStateJob?.let {
            it.cancelAndJoin()
            cameraStateJob = null
        }
        mapClickJob?.let {
            it.cancelAndJoin()
            mapClickJob = null
        }
        val value = state.value
        if (value !is State.Ready) {
            state.value = State.Loading
            return
        }
        stateFactory.create(StateTransition.NavigatedAway(value))
            .onSuccess { state.value = it }
            .onFailure { indoorMapLogger.log(IndoorMapLogEvent.NavigateAwayFailed(it)) }
    }

    /**
     * Clicks on spaces, markers and points of interest all arrive as an item id; outside Ready
     * they are logged and dropped, and factory failures are ignored.
     */
    private suspend fun handleOnMapClickEvent(itemId: String) {
        runInReadyState { readyState ->
            stateFactory.create(StateTransition.MapClick(readyState, mapController, itemId))
                .onSuccess {
                    state.value = it
                    doInReadyState { indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_SELECT_SPACES) }
                }
        }
    }

    /**
     * Opens the selector only when the state is Error.Initialized with canSelectFloor true,
     * passing the floors it already holds, with no state transition.
     */
    private suspend fun handleOpenFloorSelectorButtonClickedInErrorState() {
        indoorMapReservationPerformanceTracker.start(ReservationTrace.RESERVATION_FLOOR_LIST_LOAD)
        val value = state.value
        if (value is State.Error.Initialized && value.canSelectFloor) {
            sideEffect.emit(SideEffect.OpenFloorSelector(value.floors))
            indoorMapReservationPerformanceTracker.stop(ReservationTrace.RESERVATION_FLOOR_LIST_LOAD)
        }
    }

    /**
     * Here the factory decides whether the current state allows opening the selector. On success
     * the selector is emitted with the returned state's floors before that state is written; on
     * failure the screen switches to a FloorSelector failure state.
     */
    private suspend fun handleOpenFloorSelectorButtonClickedInReadyState() {
        indoorMapReservationPerformanceTracker.start(ReservationTrace.RESERVATION_FLOOR_LIST_LOAD)
        stateFactory.create(StateTransition.OpenFloorSelector(state.value, mapController))
            .onSuccess { readyState ->
                sideEffect.emit(SideEffect.OpenFloorSelector(readyState.floors))
                state.value = readyState
                indoorMapReservationPerformanceTracker.stop(ReservationTrace.RESERVATION_FLOOR_LIST_LOAD)
            }
            .onFailure { error ->
                indoorMapLogger.log(IndoorMapLogEvent.OpenFloorSelectorFailed(error))
                state.value = State.Error.Failure.FloorSelector(error)
                indoorMapReservationPerformanceTracker.stop(ReservationTrace.RESERVATION_FLOOR_LIST_LOAD)
            }
    }

    /**
     * The transition is built first and its currentState checked, so only AllPointsOfInterest
     * proceeds; the tap is tracked only after a successful transition.
     */
    private suspend fun handleSelectedPointsOfInterestClicked() {
        val transition = StateTransition.ShowSelectedPointsOfInterest(state.value)
        if (transition.currentState !is State.Ready.AllPointsOfInterest) return
        stateFactory.create(transition)
            .onSuccess {
                state.value = it
                indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_SELECTED_SPACES_VIEW_TAP)
            }
    }

    // Runs the block only in the Ready state, otherwise logs the unexpected state.
    private suspend fun runInReadyState(block: suspend (State.Ready) -> Unit) {
        val value = state.value
        if (value is State.Ready) {
            block(value)
            return
        }
        if (value is State.Loading) {
            indoorMapLogger.log(
                IndoorMapLogEvent.ActionInLoadingState(
                    IllegalStateException("Action expects Ready state - currently in Loading state"),
                ),
            )
        } else if (value is State.Error) {
            indoorMapLogger.log(
                IndoorMapLogEvent.ActionInErrorState(
                    IllegalStateException("Action expects Ready state - currently in Error state"),
                ),
            )
        }
    }

    /**
     * Non-suspending counterpart of runInReadyState with the same logging, for blocks that do not
     * suspend.
     */
    private fun doInReadyState(block: (State.Ready) -> Unit) {
        val value = state.value
        if (value is State.Ready) {
            block(value)
        } else if (value is State.Loading) {
            indoorMapLogger.log(
                IndoorMapLogEvent.ActionInLoadingState(
                    IllegalStateException("Action expects Ready state - currently in Loading state"),
                ),
            )
        } else if (value is State.Error) {
            indoorMapLogger.log(
                IndoorMapLogEvent.ActionInErrorState(
                    IllegalStateException("Action expects Ready state - currently in Error state"),
                ),
            )
        }
    }

    /**
     * Fetches floors from the event's reservation data and shows FloorSelection.MapNotLoaded with
     * flag true; a failure shows the Load failure instead. Loading is hidden and the load timer
     * stopped on both outcomes. The event's data is not stored in the reservationData field.
     */
    private suspend fun initWithNoAvailableItems(event: MapEvent.InitWithNoAvailableItems) {
        indoorMapReservationPerformanceTracker.start(ReservationTrace.RESERVATION_LOAD)
        getFloorsFromReferenceList(event.reservationData)
            .mapCatching { floors ->
                event.sideEffect.emit(SideEffect.HideLoading)
                // The floors are fetched with the event's data, and the floor items are built from
                // the same data.
                state.value = State.Error.Initialized.FloorSelection.MapNotLoaded(
                    FloorUiItem.fromFloors(floors.floors, event.reservationData),
                    true,
                )
            }
            .fold(
                onSuccess = {
                    indoorMapReservationPerformanceTracker.stop(ReservationTrace.RESERVATION_LOAD)
                    Result.unitSuccess()
                },
                onFailure = {
                    event.sideEffect.emit(SideEffect.HideLoading)
                    state.value = State.Error.Failure.Load(it)
                    indoorMapReservationPerformanceTracker.stop(ReservationTrace.RESERVATION_LOAD)
                    it.toFailureResult()
                },
            )
    }

    /**
     * Same as initWithNoAvailableItems except that the state is NoFloorSelection.MapNotLoaded with
     * flag false.
     */
    private suspend fun initWithNothingMatchedYourSearch(event: MapEvent.InitWithNothingMatchedYourSearch) {
        indoorMapReservationPerformanceTracker.start(ReservationTrace.RESERVATION_LOAD)
        getFloorsFromReferenceList(event.reservationData)
            .mapCatching { floors ->
                event.sideEffect.emit(SideEffect.HideLoading)
                state.value = State.Error.Initialized.NoFloorSelection.MapNotLoaded(
                    FloorUiItem.fromFloors(floors.floors, event.reservationData),
                    false,
                )
            }
            .fold(
                onSuccess = {
                    indoorMapReservationPerformanceTracker.stop(ReservationTrace.RESERVATION_LOAD)
                    Result.unitSuccess()
                },
                onFailure = {
                    event.sideEffect.emit(SideEffect.HideLoading)
                    state.value = State.Error.Failure.Load(it)
                    indoorMapReservationPerformanceTracker.stop(ReservationTrace.RESERVATION_LOAD)
                    it.toFailureResult()
                },
            )
    }

    /**
     * Clears the highlight only when the state is Ready, the camera moves from a user gesture, and
     * something is focused; other moves and unfocused states return early. Accessibility settings
     * are read first because ResetHighlight needs them, and failures are only logged.
     */
    private suspend fun onCameraStateChange(cameraState: CameraState) {
        val readyState = state.value as? State.Ready ?: return
        if (cameraState != CameraState.Moving.Gesture) return
        if (readyState.focusState == FocusState.None) return

        accessibilityRepository.getAccessibilitySettings()
            .mapCatching { accessibilitySettings ->
                stateFactory.create(
                    StateTransition.ResetHighlight(readyState, mapController, accessibilitySettings),
                ).getOrThrow()
            }
            .onSuccess { state.value = it }
            .onFailure {
                indoorMapLogger.log(
                    IndoorMapLogEvent.CameraStateChangeFailed(
                        "Failed to reset highlight of last focused item when camera state changed",
                    ),
                )
            }
    }

    /**
     * SpaceClicked and MarkerClicked use the target's id, while PointOfInterestClicked uses its
     * itemId; other click kinds are ignored.
     */
    private suspend fun onMapClick(event: MapClickEvent) {
        when (event) {
            is MapClickEvent.SpaceClicked -> handleOnMapClickEvent(event.target.id)
            is MapClickEvent.MarkerClicked -> handleOnMapClickEvent(event.target.id)
            is MapClickEvent.PointOfInterestClicked -> handleOnMapClickEvent(event.target.itemId)
            else -> Unit
        }
    }

    private fun collectMapClicks(scope: CoroutineScope) {
        // Collection runs in the caller's scope, so it also ends when that scope is cancelled; the
        // job is kept so navigating away can cancel it earlier.
        mapClickJob = mapController.mapClicks.onEach { onMapClick(it) }.launchIn(scope)
    }

    private fun collectCameraStates(scope: CoroutineScope) {
        cameraStateJob = mapController.cameraStates.onEach { onCameraStateChange(it) }.launchIn(scope)
    }

    // Removes selections that are no longer reservable on the current floor or whose floor no longer exists,
    // and tells the user about it.
    private suspend fun showDialogIfPreviouslySelectedItemsAreUnavailableAndUpdateState(
        readyState: State.Ready,
        reservableItems: List<ReservableItem>,
        reservationData: ReservationData,
        mapController: TagRepository,
        pointOfInterestUiModelFactory: PointOfInterestUiModelFactory,
        parameterScreenWritebackHandler: ParameterScreenWritebackHandler,
    ): Result<State.Ready> {
        // Both map reads use getOrThrow, so this function throws instead of returning a failed
        // Result; its callers run it inside mapCatching or recoverCatching.
        val currentFloor = mapController.getCurrentFloor().getOrThrow()
        val mapFloors = mapController.getFloors().getOrThrow()

        val reservableItemIds = reservableItems.map { it.id }
        // A selection is unavailable here when it is on the current floor but its itemId is not
        // reservable. Example: current floor F2, reservable ids [a, b], map floors F1 and F2,
        // selections (F2,c), (F2,a) and (F9,d). Then (F2,c) is unavailable here, (F9,d) is on a
        // missing floor, both are removed, and (F2,a) stays.
        val unavailableOnCurrentFloor = readyState.selections
            .filter { it.floorId == currentFloor.id }
            .filter { selection -> reservableItemIds.firstOrNull { it == selection.itemId } == null }
        val selectionsOnMissingFloors = readyState.selections
            .filter { selection -> mapFloors.none { it.id == selection.floorId } }
        // distinct keeps a selection that appears in both lists from being deselected twice.
        val unavailableSelections = (unavailableOnCurrentFloor + selectionsOnMissingFloors).distinct()
        // With nothing unavailable, the state is returned untouched: no deselect, no writeback and
        // no dialog.
        if (unavailableSelections.isEmpty()) {
            return Result.success(readyState)
        }

        // Deselects by mapItemId; the first failure throws and skips the remaining steps,
        // including the dialog.
        unavailableSelections.forEach { mapController.deselect(it.mapItemId).getOrThrow() }

        // removeAll drops entries by equality, so only entries equal to an unavailable selection
        // leave selectedItems and selections.
        val remainingSelectedItems = readyState.selectedItems.toMutableList()
        remainingSelectedItems.removeAll(unavailableSelections)
        val remainingSelections = readyState.selections.toMutableList()
        remainingSelections.removeAll(unavailableSelections)

        val pointsOfInterest = pointOfInterestUiModelFactory.create(readyState, remainingSelections).getOrThrow()
        // The remaining selections are written back before the dialog, so the parameter values
        // match what is still selected.
        parameterScreenWritebackHandler.writeBack(reservationData.parameterValues, remainingSelections).getOrThrow()
        sideEffect.emit(SideEffect.ShowSelectedItemsUnavailableDialog)

        return Result.success(
            ReadyStateCopier.copy(readyState) {
                it.copy(
                    selectedItems = remainingSelectedItems,
                    selections = remainingSelections,
                    pointsOfInterest = pointsOfInterest,
                )
            },
        )
    }

    /**
     * Function object that applies the three captured point-of-interest values to a
     * MutableReadyState in one call; being nested rather than inner, it holds no reference to the
     * provider.
     */
    class ReservationStateUpdater(
        private val currentFloorPointOfInterestItems : List<PointOfInterestItem>,
        private val selectedPointOfInterestItems : List<PointOfInterestItem>,
        private val pointOfInterestUiModel : PointOfInterestUiModel,
    ) : (MutableReadyState) -> Unit {

        override fun invoke(mutableState: MutableReadyState) {
            mutableState.setCurrentFloorPointOfInterestItems(currentFloorPointOfInterestItems)
            mutableState.setSelectedPointOfInterestItems(selectedPointOfInterestItems)
            mutableState.setPointOfInterestUiModel(pointOfInterestUiModel)
        }
    }

    /**
     * As an inner class it reads the provider's indoorMapEventTracker, so it must be invoked only
     * after init or initWithError has set it.
     */
    inner class FloorSwitchTapHandler : (MapStateContainer.MapState.ReadyState) -> Unit {
        override fun invoke(state: MapStateContainer.MapState.ReadyState) {
            indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_SWITCH_FLOOR_TAP)
        }
    }

    /**
     * Tracks a pin tap and has the same dependency on the tracker having been set.
     */
    inner class PinTapHandler : (MapStateContainer.MapState.ReadyState) -> Unit {
        override fun invoke(state: MapStateContainer.MapState.ReadyState) {
            indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_PIN_TAP)
        }
    }
}
