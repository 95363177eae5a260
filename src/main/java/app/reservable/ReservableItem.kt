package app.reservable

/**
 * One reservable item of a custom map: its id, the map place it stands for, and that place's floor.
 */
data class ReservableItem(
    val id: String,
    val placeId: String,
    val floorId: String,
)
