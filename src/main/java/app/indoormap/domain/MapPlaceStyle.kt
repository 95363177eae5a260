/*
 * Holds optional display settings for a place and converts them to a stored style entity. Every
 * field defaults to null, so a style can be built from just the fields it sets.
 */
package app.indoormap.domain

import com.zennetec.indoormap.data.model.PlaceStyleEntity

data class MapPlaceStyle(
    val title: String? = null,
    val iconName: String? = null,
    val iconScale: Float? = null,
    val order: Int? = null,
    val polygonDisplay: Boolean? = null,
    val markerDisplay: Boolean? = null,
    val strokeColor: String? = null,
    val strokeOpacity: Float? = null,
    val strokeWidth: Float? = null,
    val fillColor: String? = null,
    val fillOpacity: Float? = null
) {
    companion object Factory {
        /**
         * Passes fields by position, so their order must match the PlaceStyleEntity constructor.
         * Swapping same-typed neighbours such as strokeColor and fillColor would still compile.
         */
        fun toEntity(style: MapPlaceStyle) =
            PlaceStyleEntity(
                style.title,
                style.iconName,
                style.iconScale,
                style.order,
                style.polygonDisplay,
                style.markerDisplay,
                style.strokeColor,
                style.strokeOpacity,
                style.strokeWidth,
                style.fillColor,
                style.fillOpacity
            )
    }
}
