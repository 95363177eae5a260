package app.custommap

import android.content.Context

/**
 * Builds the HTML templates of the custom map's markers: the grey dot of a chosen start, the
 * destination pin and the departure marker of a drawn journey. The venue map draws markers from
 * HTML, so the colours and sizes are written into each template.
 */
class MapIconFactory {

    fun createStartIcon(): String =
        dot(START_COLOR, START_SIZE)

    /**
     * The destination pin in the item's pin colour, or the default colour when it has none.
     */
    fun createDestinationIcon(context: Context, pinColor: String?): String {
        val size = (PIN_SIZE_DP * context.resources.displayMetrics.density).toInt()
        val color = pinColor?.takeIf { it.isNotBlank() } ?: DESTINATION_COLOR
        return "<div style=\"width:${size}px;height:${size}px;border-radius:50% 50% 50% 0;" +
            "transform:rotate(-45deg);background-color:$color;border:2px solid #FFFFFF;\"></div>"
    }

    /**
     * The departure marker of a journey, a dot in the route's colour.
     */
    fun createJourneyIcon(context: Context, color: String): String {
        val size = (JOURNEY_SIZE_DP * context.resources.displayMetrics.density).toInt()
        return dot(color, size)
    }

    private fun dot(color: String, size: Int): String =
        "<div style=\"width:${size}px;height:${size}px;border-radius:50%;" +
            "background-color:$color;border:2px solid #FFFFFF;\"></div>"

    companion object {
        private const val START_COLOR = "#8A8A8A"
        private const val DESTINATION_COLOR = "#D0021B"
        private const val START_SIZE = 16
        private const val PIN_SIZE_DP = 24
        private const val JOURNEY_SIZE_DP = 16
    }
}
