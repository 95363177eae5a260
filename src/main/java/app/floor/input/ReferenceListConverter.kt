/*
 * Turns raw floor input into either a typed ReferenceListSelection or a list of reference strings,
 * wrapping each outcome in a Result. Input of an unsupported shape becomes a failure carrying
 * ReservationException.UnknownReservationError instead of throwing.
 */
package app.floor.input

import app.reservation.ReservationException
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList

class ReferenceListConverter : ReservationDataParser {

    override fun normalizeValue(rawFloorInputValue: Any): Result<ReferenceListSelection> {
        return if (rawFloorInputValue is ReferenceListSelection) {
            Result.success(rawFloorInputValue)
        } else {
            Result.failure(ReservationException.UnknownReservationError)
        }
    }

    /**
     * A String loses all its whitespace and is then split on commas, so " a, b ,c" gives
     * ["a","b","c"] and "a,,b" keeps an empty middle entry.
     */
    override fun parseReferenceList(rawInputValue: Any): Result<List<String>> {
        if (rawInputValue is String) {
            val filteredInputValue = rawInputValue.filter { char ->
                !char.isWhitespace()
            }
            // A blank or whitespace-only string returns an empty list here, because split on ""
            // would give [""].
            if (filteredInputValue.isEmpty()) {
                return Result.success(emptyList())
            } else {
                return Result.success(filteredInputValue.split(","))
            }
        } else {
            // Any other input is converted to a selection list. Entries with a null value are
            // dropped, and a null conversion result becomes a failure.
            val inputValues = rawInputValue
                .asReferenceListSelectionList()
                ?.mapNotNull { it.value }
            return if (inputValues != null) {
                Result.success(inputValues)
            } else {
                Result.failure(ReservationException.UnknownReservationError)
            }
        }
    }
}
