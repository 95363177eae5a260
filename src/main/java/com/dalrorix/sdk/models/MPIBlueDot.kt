package com.dalrorix.sdk.models

/**
 * The blue dot (the user's position) as the map shows it.
 */
data class MPIBlueDot(
    val position: MPIPosition? = null,
    val map: MPIMap? = null,
)
