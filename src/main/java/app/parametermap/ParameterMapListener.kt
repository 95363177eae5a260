package app.parametermap

import logging.Logger
import com.dalrorix.sdk.listeners.MPIMapViewListener
import com.dalrorix.sdk.models.MPIBlueDot
import com.dalrorix.sdk.models.MPIBlueDotPositionUpdate
import com.dalrorix.sdk.models.MPIBlueDotStateChange
import com.dalrorix.sdk.models.MPIData
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIState

/**
 * Listener implementation for handling Dalrorix map events.
 * This class forwards data loading, map changes and polygon clicks to the view model.
 *
 * @property parameterCustomMapViewModel - ViewModel containing the map state and logic
 */
class ParameterMapListener(private val parameterCustomMapViewModel: CustomMapViewModel) :
        MPIMapViewListener {
    /**
     * Handles completion of data loading by applying the current item lists to the map.
     *
     * @param data - MPIData containing the loaded map information
     */
    override fun onDataLoaded(data: MPIData) {
        Logger.log("onDataLoaded")

        // Each list is applied only when its LiveData already holds a value; an unset list is
        // skipped, not cleared.
        parameterCustomMapViewModel.getSelectedItems().value?.let {
            parameterCustomMapViewModel.highlightAvailableItems(it)
        }

        parameterCustomMapViewModel.getCarouselItemsLive().value?.let {
            parameterCustomMapViewModel.highlightSelectedItems(it)
        }
    }

    /**
     * Handles first-time map load completion.
     * Triggers success state display when the map is first ready for use.
     */
    override fun onFirstMapLoaded() {
        Logger.log("onMapFirstLoaded")
        // Success is shown only on the first map load, not on later map changes.
        parameterCustomMapViewModel.showSuccess()
    }

    /** No-op. */
    override fun onBlueDotPositionUpdate(update: MPIBlueDotPositionUpdate) {}

    /** No-op. */
    override fun onBlueDotStateChange(stateChange: MPIBlueDotStateChange) {}

    /** No-op. */
    override fun onBlueDotUpdated(blueDot: MPIBlueDot) {}

    /** No-op. */
    override fun onNothingClicked() {}

    /**
     * Handles polygon click events.
     * Triggers focus shift in the carousel to the clicked polygon.
     *
     * @param polygon - The interactive area that was clicked on the map
     */
    override fun onPolygonClicked(polygon: MPINavigatable.MPIPolygon) {
        Logger.log("onPolygonClicked, $polygon")
        // A map click moves the carousel to the matching item; no polygon is recolored here.
        parameterCustomMapViewModel.scrollCarouselToPolygon(polygon)
    }

    /** No-op. */
    override fun onStateChanged(state: MPIState) {}

    /**
     * Handles map change events by updating the floor name display.
     *
     * @param map - The newly loaded/changed map object containing floor information
     */
    override fun onMapChanged(map: MPIMap) {
        Logger.log("onMapChanged")
        // The floor label is taken from the new map's name on every change.
        parameterCustomMapViewModel.setFloorName(map.name)
    }
}
