// Stand-in for the vendor venue map SDK (com.dalrorix.sdk), which no registry here serves: only the members the app calls.
package com.dalrorix.sdk.web

import com.dalrorix.sdk.models.MPINavigatable

/**
 * Options of the map view's calls.
 */
class MPIOptions {

    /**
     * Where a marker sits against its node.
     */
    enum class MARKER_ANCHOR {
        CENTER,
        TOP,
        BOTTOM,
        LEFT,
        RIGHT,
    }

    /**
     * Loading a venue by its keys.
     */
    data class Init(
        val venue: String? = null,
        val clientId: String? = null,
        val clientSecret: String? = null,
    )

    /**
     * Showing a venue: the map shown first, whether every place is labelled, and the background
     * colour.
     */
    data class ShowVenue(
        val firstMapId: String? = null,
        val labelAllLocationsOnInit: Boolean? = null,
        val backgroundColor: String? = null,
    )

    /**
     * Moving the camera onto nodes and polygons.
     */
    data class Focus(
        val nodes: List<MPINavigatable.MPINode>? = null,
        val polygons: List<MPINavigatable.MPIPolygon>? = null,
    )

    /**
     * Drawing a path: colour, arrows, radii and drawing time.
     */
    data class Path(
        val color: String? = null,
        val displayArrowsOnPath: Boolean? = null,
        val nearRadius: Double? = null,
        val farRadius: Double? = null,
        val drawDuration: Double? = null,
    )

    /**
     * Drawing a journey: the departure and destination marker templates (HTML), the connection
     * template, the path options and the highlight colour of the destination.
     */
    data class Journey(
        val departureMarkerTemplate: String? = null,
        val destinationMarkerTemplate: String? = null,
        val connectionTemplate: String? = null,
        val pathOptions: Path? = null,
        val polygonHighlightColor: String? = null,
    )

    /**
     * Labelling a polygon.
     */
    data class Label(
        val text: String? = null,
    )

    /**
     * A marker's rank and anchor.
     */
    data class Marker(
        val rank: Double? = null,
        val anchor: MARKER_ANCHOR? = null,
    )

    /**
     * The blue dot: whether its moves are smoothed, whether its bearing shows, whether it may
     * move between floors.
     */
    data class BlueDot(
        val smoothing: Boolean? = null,
        val showBearing: Boolean? = null,
        val allowImplicitFloorLevel: Boolean? = null,
    )
}
