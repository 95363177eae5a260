package app.map.annotation

/**
 * Each of the five styles defaults to null and is set independently.
 */
data class DirectionOptions(
    val startMarkerOptions: MarkerOptions2? = null,
    val endMarkerOptions: MarkerOptions2? = null,
    val backgroundLineOptions: LineOptions? = null,
    val foregroundLineOptions: LineOptions? = null,
    val progressLineOptions: LineOptions? = null
)
