/*
 * Converts a duration in seconds into travel-time text. It picks a TravelTimeText case and hands
 * it to the injected ParamFormatter.
 */
package app.format

import java.util.concurrent.TimeUnit

internal class TravelTimeFormatter(private val travelTimeTextGenerator: ParamFormatter) : DoubleFormatter {

    override fun format(value: Double): String {
        // toLong drops fractions, so 59.9 seconds becomes 0 minutes.
        val travelMinutes = TimeUnit.SECONDS.toMinutes(value.toLong())
        val travelHours = TimeUnit.SECONDS.toHours(value.toLong())

        return when {
            // A value under 60 seconds gives LessThanOneMinute. 3700 seconds is 61 minutes and 1
            // hour, so it reaches the else branch as Hours(61), still counted in minutes.
            travelMinutes.toInt() < 1 -> travelTimeTextGenerator.format(TravelTimeText.LessThanOneMinute)
            travelHours.toInt() < 1 -> travelTimeTextGenerator.format(TravelTimeText.Minutes(travelMinutes))
            else -> travelTimeTextGenerator.format(TravelTimeText.Hours(travelMinutes))
        }
    }

}
