// Stand-in for the vendor venue map SDK (com.dalrorix.sdk), which no registry here serves: only the members the app calls.
package com.dalrorix.sdk.models

/**
 * The blue dot's following state changed.
 */
data class MPIBlueDotStateChange(
    val state: MPIState? = null,
)
