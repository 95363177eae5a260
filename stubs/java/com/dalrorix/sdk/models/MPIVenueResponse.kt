// Stand-in for the vendor venue map SDK (com.dalrorix.sdk), which no registry here serves: only the members the app calls.
package com.dalrorix.sdk.models

/**
 * A venue as downloaded: its JSON text.
 */
data class MPIVenueResponse(
    val data: String,
)
