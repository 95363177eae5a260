/*
 * Derives map padding values in which only the last is nonzero, e.g. heights 800 and 200 give 300.
 */
package indoormap.reservation

data class ScreenDimensions(
    val mapContainerHeight: Double,
    val carouselContainerHeight: Double,
) {
    fun toPaddingList(): List<Double> {
        return listOf(
            0.0,
            0.0,
            0.0,
            (mapContainerHeight - carouselContainerHeight) / 2,
        )
    }

    companion object
}
