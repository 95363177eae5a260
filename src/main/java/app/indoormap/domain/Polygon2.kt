package app.indoormap.domain

/**
 * One entry of the map's legend: a title and the image shown for it.
 */
data class Polygon2(
    val title: String,
    val image: String
)
