/*
 * Defines a closed set of immutable event values, each bundling a map state with the collaborators
 * needed to act on it, such as a TagRepository, ScreenDimensions or ReservationData. The events
 * hold no methods and share no state, so whatever consumes one gets everything it needs from the
 * event itself. Because MapEvent and its nested InState and ItemEvent are sealed, a `when` over
 * them can be exhaustive, and adding a subclass makes every exhaustive `when` fail to compile
 * until it handles the new case.
 */
package app.fetch

import app.accessibility.AccessibilityConfiguration
import app.custommap3.InputResolver
import app.floor.input.ReservationDataParser
import pe.PointOfInterestItem
import app.poi.PointOfInterestUiModelFactory
import app.reservation.ReservableItemResponse
import app.reservation.ReservationData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import indoormap.floorselector.IndoorMapReservationFloorSelectorItem as FloorItem
import indoormap.map.TagRepository
import indoormap.reservation.MapState
import indoormap.reservation.ScreenDimensions

/**
 * Subclasses are data classes, so equals, hashCode and copy come from their constructor
 * properties, and events of different subclasses are never equal even when their values match.
 */
internal sealed class MapEvent {

    /**
     * Carries the most inputs of any event, including floor items, accessibility configuration and
     * a ReservationDataParser, and its currentState accepts any MapState rather than only a ready
     * one.
     */
    data class InitReadyState(
        val currentState: MapState,
        val mapController: TagRepository,
        val parameterScreenWritebackHandler: InputResolver,
        val screenDimensions: ScreenDimensions,
        val reservationData: ReservationData,
        val floorItems: List<FloorItem>,
        val accessibilityConfiguration: AccessibilityConfiguration,
        val reservableItemResponse: ReservableItemResponse,
        val pointOfInterestUiModelFactory: PointOfInterestUiModelFactory,
        val reservationDataParser: ReservationDataParser
    ) : MapEvent()

    // Floor item events, split by the state the map is currently in.
    internal sealed class InState : MapEvent() {
        // Floor item event while the map is in the ready state
        data class InReadyState(
            val item: FloorItem,
            val currentState: MapState.ReadyState,
            val mapController: TagRepository,
            val screenDimensions: ScreenDimensions,
            val selectedFloorId: String,
            val reservationData: ReservationData,
            val reservableItemResponse: ReservableItemResponse,
            val pointOfInterestUiModelFactory: PointOfInterestUiModelFactory,
            val parameterScreenWritebackHandler: InputResolver
        ) : InState()

        // Floor item event while the map is in the error state
        data class InErrorState(
            val item: FloorItem,
            val currentState: MapState.ErrorGroup.ErrorState,
            val mapController: TagRepository,
            val screenDimensions: ScreenDimensions,
            val selectedFloorId: String,
            val reservationData: ReservationData,
            val reservableItemResponse: ReservableItemResponse,
            val pointOfInterestUiModelFactory: PointOfInterestUiModelFactory,
            val parameterScreenWritebackHandler: InputResolver
        ) : InState()
    }

    /**
     * Holds only a MapState.ReadyState and no collaborators, so it can be built only from a ready
     * state.
     */
    data class NavigatedAwayFromMapScreen(val currentReadyState: MapState.ReadyState) : MapEvent()

    /**
     * Its currentReadyState is typed as plain MapState, so this event can be built from any state,
     * not just MapState.ReadyState.
     */
    data class OpenFloorSelectorButtonClicked(
        val currentReadyState: MapState,
        val mapController: TagRepository
    ) : MapEvent()

    /**
     * Pairs the focused PointOfInterestItem with its position; the Int type puts no bound on
     * focusedPosition, and currentReadyState again accepts any MapState.
     */
    data class CarouselScrolled(
        val currentReadyState: MapState,
        val focusedCarouselItem: PointOfInterestItem,
        val focusedPosition: Int
    ) : MapEvent()

    // Point of interest selection events sharing the same data.
    internal sealed class ItemEvent : MapEvent() {
        /**
         * These abstract properties let code read the shared fields through an ItemEvent reference
         * without checking which subclass it holds.
         */
        abstract val currentReadyState: MapState.ReadyState
        abstract val reservationData: ReservationData
        abstract val mapController: TagRepository
        abstract val selectedPointOfInterestItem: PointOfInterestItem
        abstract val input: Input
        abstract val parameterScreenWritebackHandler: InputResolver
        abstract val pointOfInterestUiModelFactory: PointOfInterestUiModelFactory

        /**
         * ItemSelected and ItemDeselected have identical fields, so only the subclass tells a
         * selection from a deselection.
         */
        data class ItemSelected(
            override val currentReadyState: MapState.ReadyState,
            override val reservationData: ReservationData,
            override val mapController: TagRepository,
            override val selectedPointOfInterestItem: PointOfInterestItem,
            override val input: Input,
            override val parameterScreenWritebackHandler: InputResolver,
            override val pointOfInterestUiModelFactory: PointOfInterestUiModelFactory
        ) : ItemEvent()

        data class ItemDeselected(
            override val currentReadyState: MapState.ReadyState,
            override val reservationData: ReservationData,
            override val mapController: TagRepository,
            override val selectedPointOfInterestItem: PointOfInterestItem,
            override val input: Input,
            override val parameterScreenWritebackHandler: InputResolver,
            override val pointOfInterestUiModelFactory: PointOfInterestUiModelFactory
        ) : ItemEvent()
    }

    /**
     * Besides the ready state and repository, it carries a String id for the click.
     */
    data class MapClicked(
        val currentReadyState: MapState.ReadyState,
        val mapController: TagRepository,
        val mapClickEventSysId: String,
    ) : MapEvent()

    /**
     * Only this event and InitReadyState carry an AccessibilityConfiguration.
     */
    data class CameraStateChanged(
        val currentReadyState: MapState.ReadyState,
        val mapController: TagRepository,
        val accessibilityConfiguration: AccessibilityConfiguration
    ) : MapEvent()

    /**
     * The only event with no MapState; it carries just the Throwable.
     */
    data class FailedToInitializeMapController(val error: Throwable) : MapEvent()

    /**
     * This event and the next each hold only a MapState of any kind, so they differ only by type.
     */
    data class AllPointsOfInterestClicked(val currentReadyState: MapState) : MapEvent()

    data class SelectedPointsOfInterestClicked(val currentReadyState: MapState) : MapEvent()
}
