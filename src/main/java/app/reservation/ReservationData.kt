/*
 * Wraps the state of a reservation form: the main input, an optional floor input and its
 * selection, the parameter data holding all input values, and the button and context needed to
 * send them back. Reads go through readInputValue, which looks up the main input's value by name
 * and parses it. Writes (setSelectedItems and withFloorValue) wrap parameterData.inputValues in a
 * ParameterDataValueMap with the new entry and assign it back. Failures come back as
 * ReservationException results rather than being thrown, except in withDefaultFloor.
 */
package app.reservation

import app.floor.input.ReservationDataParser
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.isNullOrEmpty
import indoormap.floorselector.IndoorMapReservationFloorSelectorItem as FloorItem
import pe.PointOfInterestItem
import app.coroutines.successUnit

data class ReservationData(
    val input: Input,
    val floorInput: Input?,
    val floorInputValue: ReferenceListSelection?,
    val buttonId: String,
    val parameterData: ParameterData,
    val contextAsJsonElement: JsonElement,
    val allInputs: List<Input>,
) {
    /**
     * The result is MissingInputName when the main input has no name, MissingInputValue when the
     * map lacks that name, and MissingInputValues when the map itself is null. Otherwise the
     * parser's result is returned unchanged.
     */
    private fun readInputValue(parser: ReservationDataParser): Result<List<Any>> {
        val name = input.name ?: return Result.failure(ReservationException.MissingInputName)

        return parameterData.inputValues
            ?.let { map -> map[name] ?: return Result.failure(ReservationException.MissingInputValue) }
            ?.let { parser.parseReferenceList(it) }
            ?: Result.failure(ReservationException.MissingInputValues)
    }

    // Maps every parsed value to itself cast to a string
    fun parseInputValues(reservationDataParser: ReservationDataParser) = readInputValue(reservationDataParser)
        .map {
            // A parsed value that is not a String throws ClassCastException here, outside the
            // Result, and duplicate values collapse into one key.
            it.associateWith { item -> item as String }
        }

    fun withDefaultFloor(floors: List<Floor>) =
        if (floorInputValue.isNullOrEmpty()) {
            // A floor is only picked when none is selected. In that case floors must be non-empty,
            // or first() throws NoSuchElementException, and getOrThrow rethrows any failure from
            // withFloorValue, such as MissingFloorInput.
            val firstFloor = floors.first()
            withFloorValue(
                ReferenceListSelection(
                    value = firstFloor.sysId,
                    displayValue = firstFloor.displayValue
                )
            )
                .getOrThrow()
        } else {
            this
        }

    /**
     * Succeeds only when a floor input exists. The request combines its attributes with the
     * context, the button id and the parameter data prepared against allInputs, and every other
     * field stays null.
     */
    fun toWritebackRequest(): Result<FloorsListRequest> = floorInput?.let {
        Result.success(
            FloorsListRequest(
                attributes = it.attributes,
                context = contextAsJsonElement,
                parameterData = parameterData.prepareForWritebackAction(allInputs),
                buttonId = buttonId
            )
        )
    } ?: Result.failure(ReservationException.MissingFloorInput)

    /**
     * Joins the ids of the selected items with commas (selected ids a and c give "a,c") and stores
     * the result under the main input's name. If the input has no name, nothing is stored but
     * success is still returned. It fails with MissingInputValue only when inputValues is null.
     */
    fun setSelectedItems(allCarouselItems: MutableList<PointOfInterestItem>) = allCarouselItems
        .filter { item -> item.isSelected }
        .map { item -> item.id }
        .joinToString(",")
        .let { value ->
            parameterData.inputValues?.apply {
                ParameterDataValueMap(this).apply {
                    input.name?.let { name -> put(name, value) }
                }.also {
                    parameterData.inputValues = it
                }
            }
        }
        ?.let { Result.successUnit() }
        ?: Result.failure(ReservationException.MissingInputValue)

    fun withFloorValue(floorInputValue: ReferenceListSelection): Result<ReservationData> =
        floorInput
            ?.let {
                // Data class copy() is shallow, so the copy's parameterData is the same object as
                // this instance's, and the write below is visible through both.
                copy(floorInputValue = floorInputValue)
                    .let { copy ->
                        copy.parameterData.inputValues?.apply {
                            ParameterDataValueMap(this).apply {
                                // The floor input's name is the key, and the whole selection
                                // object is stored, not just its value string.
                                it.name?.let { name -> put(name, floorInputValue) }
                            }.also {
                                copy.parameterData.inputValues = it
                            }
                        }
                            ?.let { Result.success(copy) }
                            ?: Result.failure(ReservationException.MissingInputValue)
                    }
            } ?: Result.failure(ReservationException.MissingFloorInput)

    /**
     * Builds a selection from the item's floor sys id and display value and applies it through
     * withFloorValue, with the same failure cases.
     */
    fun withFloorSelectorItem(floorSelectorItem: FloorItem) =
        withFloorValue(
            ReferenceListSelection(
                value = floorSelectorItem.floorSysId,
                displayValue = floorSelectorItem.displayValue
            )
        )
}
