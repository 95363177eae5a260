package app.reservation2

import app.fetch.MutableReadyState
import app.indoormap.analytics.IndoorMapEvent
import app.indoormap.analytics.IndoorMapEventTracker
import app.poi.PointOfInterestUiModel
import indoormap.reservation.MapStateContainer
import map.click.MapClickEvent
import map.state.CameraState
import pe.PointOfInterestItem

/**
 * Tracks reservation map interactions and updates the map's ready state.
 */
internal class ReservationStateProviderImpl {

    /**
     * Must be assigned before either tap handler runs, because reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var indoorMapEventTracker: IndoorMapEventTracker

    private suspend fun onCameraStateChange(
        cameraState: CameraState,
    ) {
    }

    private suspend fun onMapClick(mapClickEvent: MapClickEvent) {
    }

    /**
     * Captures the lists and UI model at construction and writes all three into the ready state in
     * one call. The incoming state's previous values are overwritten, not merged.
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
     * This is an inner class so it can reach the outer tracker. The given state is ignored, and
     * only the tap event is recorded.
     */
    inner class FloorSwitchTapHandler : (MapStateContainer.MapState.ReadyState) -> Unit {
        override fun invoke(state: MapStateContainer.MapState.ReadyState) {
            indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_SWITCH_FLOOR_TAP)
        }
    }

    inner class PinTapHandler : (MapStateContainer.MapState.ReadyState) -> Unit {
        override fun invoke(state: MapStateContainer.MapState.ReadyState) {
            indoorMapEventTracker.track(IndoorMapEvent.RESERVATION_MAP_PIN_TAP)
        }
    }
}
