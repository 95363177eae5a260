package app.floor.input

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection

/**
 * Reads the raw values of the reservation's inputs: the floor input's selection and the values of
 * a reference list input.
 */
interface ReservationDataParser {
    fun normalizeValue(rawFloorInputValue: Any): Result<ReferenceListSelection>

    fun parseReferenceList(rawInputValue: Any): Result<List<String>>
}
