package app.poi

import indoormap.reservation.IndoorMapContract
import pe.PointOfInterestItem

/**
 * Builds the selected points of interest header of the reservation map.
 */
internal interface PointOfInterestUiModelFactory {

    /**
     * The header for the given map state and all points of interest.
     */
    fun map(
        state: IndoorMapContract.MapState,
        allPointOfInterestItems: List<PointOfInterestItem>,
    ): Result<PointOfInterestUiModel>

    /**
     * The header for the given points of interest, whatever the map state.
     */
    fun toUiModels(allPointOfInterestItems: List<PointOfInterestItem>): Result<PointOfInterestUiModel>
}
