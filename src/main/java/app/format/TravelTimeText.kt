/*
 * The three travel-time cases; Minutes and Hours both hold minutes.
 */
package app.format

sealed class TravelTimeText {
    object LessThanOneMinute : TravelTimeText()
    data class Minutes(val timeInMinutes: Long) : TravelTimeText()
    data class Hours(val timeInMinutes: Long) : TravelTimeText()
}
