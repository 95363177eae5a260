package com.dalrorix.sdk.models

/**
 * The blue dot's following state changed.
 */
data class MPIBlueDotStateChange(
    val state: MPIState? = null,
)
