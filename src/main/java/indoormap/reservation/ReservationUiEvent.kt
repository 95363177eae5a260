package indoormap.reservation

import app.maplegend.MapLegendUiModel
import listitem.AttributionTitleModel
import listitem.ListItem

/**
 * One-off events of the reservation map screen, sent to the screen to show a sheet or an error.
 */
sealed class ReservationUiEvent {

    /**
     * The attribution sheet is ready: its title and the items listed in it.
     */
    data class AttributionLoaded(
        val title: AttributionTitleModel,
        val mapItems: List<ListItem>,
    ) : ReservationUiEvent()

    /**
     * The map legend sheet is ready: its title and the legend entries.
     */
    data class LegendLoaded(
        val title: AttributionTitleModel,
        val mapItems: List<MapLegendUiModel>,
    ) : ReservationUiEvent()

    /**
     * A sheet could not be built; the message describes the failure.
     */
    data class Error(val message: String) : ReservationUiEvent()
}
