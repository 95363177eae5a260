/*
 * Builds a custom map template model for a reservation. execute first runs applyDefaultSelection
 * and stops with its error if that fails. It then asks the report data source to build the custom
 * map from the reservation's input, button id, parameters, JSON context and all inputs. A build
 * failure is also returned as a failed Result.
 */
package indoormap.reservation2

import app.report.ReportDataSource
import app.reservation.ReservationData
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.emptyReferenceListSelection

/**
 * Given a CustomMap reference document, this builds an appropriately filled custom map template model.
 */
class GetCustomMapTemplateModelUseCase(
    private val indoorMapRepository: ReportDataSource
) {
    suspend fun execute(reservationData: ReservationData): Result<CustomMapTemplateModel> {
        val dropdownSelection = applyDefaultSelection(reservationData)
        if (dropdownSelection.isFailure) return Result.failure(dropdownSelection.exceptionOrNull()!!)

        return runCatching {
            indoorMapRepository.buildCustomMap(
                reservationData.input,
                reservationData.buttonId,
                reservationData.parameterData,
                reservationData.contextAsJsonElement,
                reservationData.allInputs,
            ).getOrThrow()
        }
    }

    /**
     * withFloorValue is called only when a floor input exists and its name has no entry in the
     * parameter input values. It receives floorInputValue or, if that is null, an empty
     * reference-list selection; in every other case the data is returned unchanged as a success.
     */
    private fun applyDefaultSelection(reservationData: ReservationData): Result<ReservationData> =
        reservationData.floorInput?.let { floorInput ->
            if (reservationData.parameterData.inputValues?.get(floorInput.name) == null) {
                reservationData.withFloorValue(reservationData.floorInputValue ?: emptyReferenceListSelection())
            } else {
                Result.success(reservationData)
            }
        } ?: Result.success(reservationData)
}
