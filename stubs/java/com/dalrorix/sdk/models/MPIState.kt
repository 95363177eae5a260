// Stand-in for the vendor venue map SDK (com.dalrorix.sdk), which no registry here serves: only the members the app calls.
package com.dalrorix.sdk.models

/**
 * How the map follows the blue dot: it follows it, or the user explores freely.
 */
enum class MPIState {
    FOLLOW,
    EXPLORE,
}
