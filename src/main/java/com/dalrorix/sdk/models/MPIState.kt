package com.dalrorix.sdk.models

/**
 * How the map follows the blue dot: it follows it, or the user explores freely.
 */
enum class MPIState {
    FOLLOW,
    EXPLORE,
}
