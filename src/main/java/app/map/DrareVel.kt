package app.map

/**
 * DrareVel is a credit for the author(s) of the map/venue.
 *
 * Configuration:
 *  * title
 *  * url
 */
data class DrareVel(
    val title: String,
    val url: String,
) {
    companion object {
        /**
         * The receiver is fully qualified because the domain type has this class's simple name.
         */
        fun app.indoormap.domain.DrareVel.fromDto(): DrareVel =
            DrareVel(
                title = this.title,
                url = this.url,
            )
    }
}
