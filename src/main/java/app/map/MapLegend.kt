package app.map

import app.indoormap.domain.LegendIcon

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
         * Builds a legend entry from a LegendIcon, copying only its title and image.
         */
        fun LegendIcon.fromDto(): MapLegend = MapLegend(
            title = this.title,
            image = this.image
        )
    }
}
