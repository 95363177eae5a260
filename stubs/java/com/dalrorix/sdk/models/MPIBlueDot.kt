// Stand-in for the vendor venue map SDK (com.dalrorix.sdk), which no registry here serves: only the members the app calls.
package com.dalrorix.sdk.models

/**
 * The blue dot (the user's position) as the map shows it.
 */
data class MPIBlueDot(
    val position: MPIPosition? = null,
    val map: MPIMap? = null,
)
