/*
 * Lets callers edit an immutable ready map state as a set of mutable fields and then rebuild it as
 * the same or a chosen subtype. The update extension calls toMutable, which copies the eight
 * shared fields and records the subtype as a ReadyType. It then runs the caller's lambda on that
 * copy and calls toReadyState, which picks the subtype to build from type. Backgrounded states
 * carry previousReadyType through the round trip unchanged.
 */
package app.fetch

import app.accessibility.AccessibilityConfiguration
import app.poi.PointOfInterestUiModel
import pe.PointOfInterestItem
import indoormap.floorselector.IndoorMapReservationFloorSelectorItem as FloorItem
import indoormap.reservation.AdapterOptions
import indoormap.reservation.ScrollTarget

/**
 * Every field is a var so the update lambda can reassign any of them before the state is rebuilt.
 */
data class MutableReadyState(
    var floors: List<FloorItem>,
    var currentFloorName: String,
    var currentFloorPointOfInterestItems: List<PointOfInterestItem>,
    var selectedPointOfInterestItems: List<PointOfInterestItem>,
    var lastFocusedItem: PointOfInterestItem?,
    var carouselState: ScrollTarget,
    var pointOfInterestUiModel: PointOfInterestUiModel,
    var accessibilityConfiguration: AccessibilityConfiguration,
) {
    /**
     * Declared outside the constructor, so it is left out of the generated equals, hashCode and
     * copy. It must be assigned before toReadyState reads it. toMutable does this, but an instance
     * built directly must set it itself.
     */
    lateinit var type: ReadyType

    companion object {
        fun AdapterOptions.MapState.ReadyState.update(action: MutableReadyState.() -> Unit): AdapterOptions.MapState.ReadyState {
            // The lambda runs between the two conversions, so a change to type picks the result's
            // subtype. For example, setting type = ReadyType.Idle on a Foregrounded state yields
            // an Idle state with the same fields.
            return toMutable().apply { action() }.toReadyState()
        }

        private fun AdapterOptions.MapState.ReadyState.toMutable(): MutableReadyState {
            // Backgrounded copies its previousReadyType into the ReadyType so toReadyState can
            // pass it back unchanged.
            val readyType = when (val readyState = this) {
                is AdapterOptions.MapState.ReadyState.Foregrounded -> ReadyType.Foregrounded
                is AdapterOptions.MapState.ReadyState.Idle -> ReadyType.Idle
                is AdapterOptions.MapState.ReadyState.Backgrounded -> ReadyType.Backgrounded(readyState.previousReadyType)
            }

            // The constructor does not take type, so apply assigns it right after construction.
            return MutableReadyState(
                floors = floors,
                currentFloorName = currentFloorName,
                currentFloorPointOfInterestItems = currentFloorPointOfInterestItems,
                selectedPointOfInterestItems = selectedPointOfInterestItems,
                lastFocusedItem = lastFocusedItem,
                carouselState = carouselState,
                pointOfInterestUiModel = pointOfInterestUiModel,
                accessibilityConfiguration = accessibilityConfiguration,
            ).apply { type = readyType }
        }
    }

    sealed class ReadyType {
        object Foregrounded : ReadyType()

        object Idle : ReadyType()

        /**
         * Holds the class of the state that preceded backgrounding, not an instance of it.
         */
        data class Backgrounded(val previousReadyType: Class<out AdapterOptions.MapState.ReadyState>) : ReadyType()
    }

    fun toReadyState(): AdapterOptions.MapState.ReadyState {
        // The three branches pass the same eight fields; only Backgrounded adds previousReadyType.
        return when (val readyType = type) {
            is ReadyType.Foregrounded -> {
                AdapterOptions.MapState.ReadyState.Foregrounded(
                    floors = floors,
                    currentFloorName = currentFloorName,
                    currentFloorPointOfInterestItems = currentFloorPointOfInterestItems,
                    selectedPointOfInterestItems = selectedPointOfInterestItems,
                    lastFocusedItem = lastFocusedItem,
                    carouselState = carouselState,
                    pointOfInterestUiModel = pointOfInterestUiModel,
                    accessibilityConfiguration = accessibilityConfiguration,
                )
            }

            is ReadyType.Idle -> {
                AdapterOptions.MapState.ReadyState.Idle(
                    floors = floors,
                    currentFloorName = currentFloorName,
                    currentFloorPointOfInterestItems = currentFloorPointOfInterestItems,
                    selectedPointOfInterestItems = selectedPointOfInterestItems,
                    lastFocusedItem = lastFocusedItem,
                    carouselState = carouselState,
                    pointOfInterestUiModel = pointOfInterestUiModel,
                    accessibilityConfiguration = accessibilityConfiguration,
                )
            }

            is ReadyType.Backgrounded -> {
                AdapterOptions.MapState.ReadyState.Backgrounded(
                    floors = floors,
                    currentFloorName = currentFloorName,
                    currentFloorPointOfInterestItems = currentFloorPointOfInterestItems,
                    selectedPointOfInterestItems = selectedPointOfInterestItems,
                    lastFocusedItem = lastFocusedItem,
                    carouselState = carouselState,
                    pointOfInterestUiModel = pointOfInterestUiModel,
                    accessibilityConfiguration = accessibilityConfiguration,
                    previousReadyType = readyType.previousReadyType,
                )
            }
        }
    }
}
