// Stand-in for the vendor venue map SDK (com.dalrorix.sdk), which no registry here serves: only the members the app calls.
package com.dalrorix.sdk.models

/**
 * One map (floor) of a venue. [x_scale] turns map units into metres; it is null when the venue
 * gives no scale.
 */
data class MPIMap(
    val id: String,
    val name: String,
    val elevation: Double = 0.0,
    val x_scale: Double? = null,
) {
    /**
     * Map coordinates of a latitude and longitude. The venue data held here carries no
     * georeference, so no position can be placed on the map and the result is null.
     */
    fun createCoordinate(latitude: Double, longitude: Double): MPICoordinate? = null
}
