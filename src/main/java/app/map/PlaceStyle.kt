package app.map

import app.indoormap.domain.MapPlaceStyle

/**
 * PlaceStyle is the stylistic attributes of a map polygon or marker-point
 * of a map place (i.e. a place's outline (e.g. polygon/marker)).
 *
 * Special Notes:
 *
 *   * **polygonDisplay** tells whether a polygon is drawn
 *   * **markerDisplay** tells whether a marker is drawn
 *   * marker and polygon looks are controlled by their respective properties.
 *
 */
data class PlaceStyle(
    val title: String?,
    val iconName: String?,
    val order: Int?,
    val polygonDisplay: Boolean?,
    val markerDisplay: Boolean?,
    val strokeColor: String?,
    val strokeOpacity: Float?,
    val strokeWidth: Float?,
    val fillColor: String?,
    val fillOpacity: Float?
) {
    companion object {
        /**
         * Copies every field one to one, nulls included. A missing style value stays null in the
         * DTO rather than being given a default. Keep this list in step with both classes when
         * adding a property.
         */
        fun PlaceStyle.toDto(): MapPlaceStyle =
            MapPlaceStyle(
                title = this.title,
                iconName = this.iconName,
                order = this.order,
                polygonDisplay = this.polygonDisplay,
                markerDisplay = this.markerDisplay,
                strokeColor = this.strokeColor,
                strokeOpacity = this.strokeOpacity,
                strokeWidth = this.strokeWidth,
                fillColor = this.fillColor,
                fillOpacity = this.fillOpacity
            )
    }
}
