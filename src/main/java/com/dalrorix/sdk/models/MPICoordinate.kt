package com.dalrorix.sdk.models

/**
 * A point in a map's own units.
 */
data class MPICoordinate(
    val x: Double,
    val y: Double,
)
