package app.viewmodel

import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable

/**
 * Represents a custom location in the app.
 */
data class CustomLocation(
    val latitude: Double,
    val longitude: Double,
    val floor: Int,
    val accuracy: Double
) {
    /**
     * Maximum distance at which a node still counts as being at this location.
     */
    private val threshold = 10

    /**
     * Calculates the distance between this location and a specified node.
     */
    private fun distanceTo(map: MPIMap, node: MPINavigatable.MPINode): Double? {
        // Cannot get the distance between two locations if the map doesn't have a scaling factor.
        val scale = map.x_scale ?: return null

        // Null when the map cannot turn this latitude and longitude into map coordinates.
        val currentCoordinate = map.createCoordinate(latitude, longitude) ?: return null
        val nodeX = node.x
        val nodeY = node.y
        // A node missing either coordinate has no measurable distance.
        if (nodeX == null || nodeY == null) {
            return null
        }
        val xDist = nodeX - currentCoordinate.x
        val yDist = nodeY - currentCoordinate.y

        // Straight-line distance between the two points in map units.
        val distance = Math.sqrt((xDist * xDist) + (yDist * yDist))

        // Scale turns map units into real distance, e.g. offsets of 3 and 4 give 5 units, times
        // scale 2 gives 10.
        return distance * scale
    }

    /**
     * Determines if the provided map and node are within a small threshold of this location.
     */
    fun isWithinThreshold(map: MPIMap?, node: MPINavigatable.MPINode?): Boolean {
        // A missing map, node or distance counts as outside the threshold.
        return map != null && node != null && (
            distanceTo(map, node)?.let { distance ->
                distance < threshold
            } ?: false
            )
    }
}
