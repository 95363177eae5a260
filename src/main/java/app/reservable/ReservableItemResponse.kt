package app.reservable

/**
 * The reservable items of one floor, with the floor's id and name.
 */
data class ReservableItemResponse(
    val reservableItems: List<ReservableItem>,
    val floorId: String,
    val floorName: String,
)
