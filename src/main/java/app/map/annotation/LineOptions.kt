/*
 * Optional line styling values, all null by default; color, cap and join are plain strings.
 */
package app.map.annotation

data class LineOptions (
    val lineWidth: Float? = null,
    val lineColor: String? = null,
    val lineBlur: Float? = null,
    val lineOpacity: Float? = null,
    val lineCap: String? = null,
    val lineJoin: String? = null,
)
