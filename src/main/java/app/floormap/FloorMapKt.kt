/*
 * Turns a custom map template into the reservable items and floor for a reservation.
 * extractReservableItems reads the items of the first group. findFloorDetails picks one item's map
 * details by the reservation's floor input. resolveReservableItemResponse combines both into a
 * Result, failing with a ReservationException when no items or no floor id are found. Only the
 * first group is ever read.
 */
package app.floormap

import app.reservable.ReservableItem
import app.reservable.ReservableItemResponse
import app.reservation.ReservationData
import indoormap.reservation2.ReservationException
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapDetails
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.isNullOrEmpty

fun CustomMapTemplateModel.extractReservableItems(): List<ReservableItem> {
    val items =
            groups.firstOrNull()?.items
                    ?: return emptyList()

    // Items that are null or lack a coordinate id or floor id are dropped, so the list can be
    // empty even when the group has items.
    return items.mapNotNull { item ->
        if (item == null) return@mapNotNull null
        ReservableItem(
            id = item.getId(),
            placeId = item.coordinateId ?: return@mapNotNull null,
            floorId = item.customMapDetails?.floorId ?: return@mapNotNull null,
        )
    }
}

fun CustomMapTemplateModel.findFloorDetails(
    reservationData: ReservationData,
): CustomMapDetails? {

    // Without a floor input, the details of the first item are used
    if (reservationData.floorInput == null) {
        return groups.firstOrNull()?.items?.filterNotNull()?.firstOrNull()?.customMapDetails
    }

    val items = groups.firstOrNull()?.items?.filterNotNull()
        ?: return null

    // Compares the floor input's value with each item's inputFloorId and takes the first match; a
    // null floorInputValue matches only an item whose inputFloorId is also null.
    return items.firstOrNull { item ->
        reservationData.floorInputValue?.value == item.customMapDetails?.inputFloorId
    }?.customMapDetails
}

fun CustomMapTemplateModel.getFloorId(reservationData: ReservationData): String? =
        findFloorDetails(reservationData)?.floorId

fun CustomMapTemplateModel.getFloorName(reservationData: ReservationData): String? =
        findFloorDetails(reservationData)?.floorName

fun CustomMapTemplateModel.resolveReservableItemResponse(
    reservationData: ReservationData,
): Result<ReservableItemResponse> {

    val coordinateList = extractReservableItems()

    if (coordinateList.isEmpty()) {
        // An empty item list fails as NoReservableItemsAtAll only when no floor value was given;
        // otherwise it is reported as a missing floor id.
        return if (reservationData.floorInputValue.isNullOrEmpty()) {
            Result.failure(ReservationException.NoReservableItemsAtAll(coordinateList))
        } else {
            Result.failure(ReservationException.NoFloorIdFoundForReservableItems(coordinateList))
        }
    }

    val floorId = getFloorId(reservationData)
    if (floorId.isNullOrEmpty()) {
        return Result.failure(ReservationException.NoFloorIdFoundForReservableItems(coordinateList))
    }

    // A missing floor name becomes an empty string rather than failing the result.
    val floorName = getFloorName(reservationData).orEmpty()

    return Result.success(
        ReservableItemResponse(
            reservableItems = coordinateList,
            floorId = floorId,
            floorName = floorName,
        ),
    )
}
