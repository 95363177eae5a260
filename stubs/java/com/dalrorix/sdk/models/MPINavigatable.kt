// Stand-in for the vendor venue map SDK (com.dalrorix.sdk), which no registry here serves: only the members the app calls.
package com.dalrorix.sdk.models

/**
 * Something a route can start or end at: a node of the walkable graph or a polygon (a room).
 */
sealed class MPINavigatable {
    abstract val id: String

    /**
     * A point of the walkable graph on the map with id [map], at [x], [y] in map units.
     */
    data class MPINode(
        override val id: String,
        val map: String? = null,
        val x: Double? = null,
        val y: Double? = null,
    ) : MPINavigatable()

    /**
     * A room or area on the map with id [map]; its [locations] are the places it belongs to and
     * its [entrances] the nodes leading in.
     */
    data class MPIPolygon(
        override val id: String,
        val map: String? = null,
        val locations: List<MPILocation> = emptyList(),
        val entrances: List<MPINode> = emptyList(),
    ) : MPINavigatable()
}
