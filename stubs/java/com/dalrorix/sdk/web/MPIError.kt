// Stand-in for the vendor venue map SDK (com.dalrorix.sdk), which no registry here serves: only the members the app calls.
package com.dalrorix.sdk.web

/**
 * An error of the map view, with its message.
 */
data class MPIError(
    val errorMessage: String? = null,
)
