package com.dalrorix.sdk.models

/**
 * The venue data once loaded: its maps (floors) and places.
 */
data class MPIData(
    val maps: List<MPIMap> = emptyList(),
    val locations: List<MPILocation> = emptyList(),
)
