// Stand-in for the vendor venue map SDK (com.dalrorix.sdk), which no registry here serves: only the members the app calls.
package com.dalrorix.sdk.models

/**
 * A point in a map's own units.
 */
data class MPICoordinate(
    val x: Double,
    val y: Double,
)
