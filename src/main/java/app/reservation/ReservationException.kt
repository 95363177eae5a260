/*
 * Lists the reservation failures as singleton Throwables, so Results can carry them and callers
 * can match each case with when.
 */
package app.reservation

sealed class ReservationException : Throwable() {
    object MissingInputName : ReservationException()
    object MissingInputValues : ReservationException()
    object MissingInputValue : ReservationException()
    object MissingFloorInput : ReservationException()
    object UnknownReservationError : ReservationException()
}
