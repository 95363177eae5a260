/*
 * Connects a ParameterViewModel to the InputResolver and ButtonModel interfaces. Reads of
 * parameter data, input values, the search query, the redirection and the inputs go straight to
 * the view model, and floor and point-of-interest selections are written back into it. The
 * presenter keeps no state of its own, so every call sees whatever the shared view model holds at
 * that moment.
 */
package app.custommap3

import app.di.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.general.Redirection
import indoormap.floorselector.IndoorMapReservationFloorSelectorItem as FloorItem
import pe.PointOfInterestItem

class CustomMapParameterPresenter(private val parameterViewModel: ParameterViewModel) : InputResolver, ButtonModel {

    /**
     * Reads the current LiveData value, so this is null until a page template has been posted.
     */
    override fun getParameterData(): ParameterData? =
        parameterViewModel.getPageTemplateLive().value?.parameterData

    override fun evaluateInput(input: Input): Any? {
        return parameterViewModel.getInputValue(input)
    }

    /**
     * Stores the floor's system id and display value as a reference-list selection, keyed by the
     * floor input.
     */
    override fun resolveValue(floorInput: Input, floorItem: FloorItem): Any {
        parameterViewModel.setReferenceListSelections(Pair(floorInput, ReferenceListSelection(floorItem.floorSysId, floorItem.displayValue)))
        return Result.success(Unit)
    }

    /**
     * Keeps only the selected items and copies id and placeId into template items; with none
     * selected, an empty list is still stored. The reload request is cleared only after the data
     * is saved.
     */
    override fun resolveWithErrors(input: Input, pointOfInterestItems: List<PointOfInterestItem>): Any {
        // Filter only selected POIs
        val selectedItems = pointOfInterestItems.filter { it.isSelected }

        // Convert to CustomMapTemplateItem
        val templateItems = selectedItems.map { poiItem ->
            CustomMapTemplateItem().apply {
                id = poiItem.id
                coordinateId = poiItem.placeId
            }
        }

        parameterViewModel.setCustomMapData(Pair(input, templateItems))
        parameterViewModel.clearReloadRequest()

        return Result.success(Unit)
    }

    override fun getButtonId(): String? {
        return parameterViewModel.getSearchQuery()
    }

    override fun getRedirection(): Redirection? {
        return parameterViewModel.getRedirection()
    }

    override fun getInputs(): List<Input> {
        return parameterViewModel.getInputs() ?: emptyList()
    }
}
