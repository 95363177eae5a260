/*
 * Turns a custom map template into a reservation selection: the resolver supplies a reservation
 * template model, the reservable items are extracted, and a single floor is chosen so that only
 * that floor's items are returned. A resolver failure and anything thrown inside runCatching both
 * come back as a failed Result.
 */
package indoormap.reservation2

import app.floormap.extractReservableItems as buildCoordinates
import app.floormap.getFloorId as floorIdFor
import app.floormap.getFloorName as floorNameFor
import app.reservation.ReservationData
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import app.reservable.ReservableItemResponse
import indoormap.model.ReservationSelection
import indoormap.template.ReservationTemplateResolver

class CustomMapReservationConverter(private val convertLegacyModelToReservationModel: ReservationTemplateResolver) {
    fun convertToReservation(
        customMapTemplateModel: CustomMapTemplateModel,
        reservationData: ReservationData,
    ): Result<ReservationSelection> {
        val reservationModel = convertLegacyModelToReservationModel.createReservationModel(customMapTemplateModel)
        // Returns early with the resolver's own exception, so the extraction and floor lookup
        // below never run without a template model.
        if (reservationModel.isFailure) return Result.failure(reservationModel.exceptionOrNull()!!)
        return runCatching {
            val model: IndoorMapTemplateModel.ReservationTemplateModel = reservationModel.getOrThrow()
            // Items from every floor are extracted here. The filter at construction keeps only
            // those whose floorId matches the chosen floor.
            val reservableItems = customMapTemplateModel.buildCoordinates()
            // The floor comes from the reservation data, or else from the first reservable item's
            // floor. If the item list is empty this throws, and runCatching returns that as a
            // failure.
            val floorId = customMapTemplateModel.floorIdFor(reservationData)
                ?: reservableItems.firstOrNull()?.floorId
                ?: throw ReservationException.NoFloorIdFoundForReservableItems(reservableItems)
            // A missing floor name becomes an empty label instead of failing the conversion.
            val floorLabel = customMapTemplateModel.floorNameFor(reservationData).orEmpty()
            ReservationSelection(
                model,
                ReservableItemResponse(
                    reservableItems = reservableItems.filter { it.floorId == floorId },
                    floorId = floorId,
                    floorName = floorLabel,
                ),
            )
        }
    }

}
