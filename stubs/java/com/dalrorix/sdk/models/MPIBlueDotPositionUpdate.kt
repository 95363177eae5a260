// Stand-in for the vendor venue map SDK (com.dalrorix.sdk), which no registry here serves: only the members the app calls.
package com.dalrorix.sdk.models

/**
 * The blue dot moved: the map it is on, the graph node nearest to it, and the position.
 */
data class MPIBlueDotPositionUpdate(
    val map: MPIMap? = null,
    val nearestNode: MPINavigatable.MPINode? = null,
    val position: MPIPosition? = null,
)
