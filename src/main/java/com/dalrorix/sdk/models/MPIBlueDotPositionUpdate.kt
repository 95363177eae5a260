package com.dalrorix.sdk.models

/**
 * The blue dot moved: the map it is on, the graph node nearest to it, and the position.
 */
data class MPIBlueDotPositionUpdate(
    val map: MPIMap? = null,
    val nearestNode: MPINavigatable.MPINode? = null,
    val position: MPIPosition? = null,
)
