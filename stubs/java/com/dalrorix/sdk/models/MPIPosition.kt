// Stand-in for the vendor venue map SDK (com.dalrorix.sdk), which no registry here serves: only the members the app calls.
package com.dalrorix.sdk.models

/**
 * A device position handed to the map: when it was taken ([timestamp], milliseconds), where, and
 * its status ([type], e.g. "SUCCESS") and an optional note.
 */
data class MPIPosition(
    val timestamp: Double,
    val coords: MPICoordinates,
    val type: String? = null,
    val annotation: String? = null,
) {
    /**
     * Latitude, longitude, accuracy in metres and floor level of a position.
     */
    data class MPICoordinates(
        val latitude: Double,
        val longitude: Double,
        val accuracy: Double,
        val floorLevel: Int? = null,
    )
}
