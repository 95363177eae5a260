package indoormap.event.ui

/**
 * What the parameter screen tells the reservation map it holds.
 */
sealed class ReservationEvent {
    /**
     * The parameter screen moved to another page, so the map is no longer on screen.
     */
    object PageChanged : ReservationEvent()
}
