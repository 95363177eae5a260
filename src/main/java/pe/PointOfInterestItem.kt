package pe

/**
 * A point of interest with its place, floor and selection state.
 */
data class PointOfInterestItem(
  val id: String,
  val placeId: String,
  val floorId: String,
  val isSelected: Boolean
) {
  /**
   * Equality and hashing still cover all four fields; only the printed form is overridden.
   */
  override fun toString() =
      "IndoorMapReservationPointOfInterestItem(id=$id, placeId=$placeId, floorId=$floorId, isSelected=$isSelected)"
}
