package app.map

import app.indoormap.domain.Polygon2

/**
 * MapLegend describes a "key" that can be illustrated to describe the map.
 *
 * Configuration:
 *  * configures title
 *  * configures image
 *
 */
data class MapLegend(
    val title: String,
    val image: String
) {
    companion object {
        /**
         * Builds a legend entry from a Polygon2, copying only its title and image.
         */
        fun Polygon2.fromDto(): MapLegend = MapLegend(
            title = this.title,
            image = this.image
        )
    }
}
