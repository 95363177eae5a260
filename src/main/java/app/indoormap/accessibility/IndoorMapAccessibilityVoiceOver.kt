package app.indoormap.accessibility

import app.databinding.IndoorMapFentelinBinding
import app.databinding.IndoorMapLorraVelBinding
import app.databinding.IndoorMapReservationBinding
import app.databinding.PointOfInterestListBinding
import pe.PointOfInterestItem

/**
 * Sets the screen reader's descriptions and traversal order on the indoor map screens.
 */
interface IndoorMapAccessibilityVoiceOver {

    /**
     * Prepares the start location sheet for the screen reader once its map is shown.
     */
    fun setup(binding: IndoorMapLorraVelBinding)

    /**
     * Describes the reservation screen's controls, with the number of selected items.
     */
    fun setReservationDescriptions(
        binding: IndoorMapReservationBinding,
        allPointOfInterestItems: List<PointOfInterestItem>
    ): Result<Unit>

    /**
     * Announces the list of selected items once it is shown.
     */
    fun announceSelectedPoi(binding: PointOfInterestListBinding): Result<Unit>

    /**
     * Orders the directions screen's floor indicator after its header for the screen reader.
     */
    fun setFentelinTraversalOrder(binding: IndoorMapFentelinBinding): Result<Unit>

    /**
     * Orders the directions screen's route fields and describes the estimated travel time.
     */
    fun setFentelinDescriptions(
        binding: IndoorMapFentelinBinding,
        contentDescriptionRes: Int,
        estimatedTravelTime: String
    ): Result<Unit>
}
