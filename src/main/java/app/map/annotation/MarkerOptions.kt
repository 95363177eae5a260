/*
 * Marker icon and title styling; the icon defaults to "default_marker_icon" at scale 0.7.
 */
package app.map.annotation

/**
 * titleOffset and iconOffset are arrays, so the generated equals and hashCode compare them by
 * identity, not content.
 */
data class MarkerOptions(
    val iconName: String = "default_marker_icon",
    val title: String? = null,
    val iconScale: Float? = 0.7f,
    val titleColor: String? = null,
    val titleAnchor: String? = null,
    val iconAnchor: String? = null,
    val titleOffset: Array<Float>? = null,
    val iconOffset: Array<Float>? = null,
    val titleFontSize: Float? = null
) {
    companion object {
    }
}
