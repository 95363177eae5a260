/*
 * Defines reservation errors as a sealed Throwable hierarchy, with each case carrying the
 * reservable items involved.
 */
package indoormap.reservation2

import app.reservable.ReservableItem

sealed class ReservationException : Throwable() {
    data class NoFloorIdFoundForReservableItems(val reservableItems: List<ReservableItem>) : ReservationException()
    data class NoReservableItemsAtAll(val reservableItems: List<ReservableItem>): ReservationException()
}
