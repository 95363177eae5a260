/*
 * Groups optional styling for a route's start and end markers and its three lines, all null by
 * default.
 */
package app.map.annotation

data class DirectionOptions(
    val startMarkerOptions: MarkerOptions? = null,
    val endMarkerOptions: MarkerOptions? = null,
    val backgroundLineOptions: LineOptions? = null,
    val foregroundLineOptions: LineOptions? = null,
    val progressLineOptions: LineOptions? = null
)
