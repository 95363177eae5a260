package app.indoormap.domain

/**
 * One entry of the map's legend: a title and the image shown for it.
 */
data class LegendIcon(
    val title: String,
    val image: String
)
