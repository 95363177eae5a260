package com.dalrorix.sdk.models

/**
 * A venue as downloaded: its JSON text.
 */
data class MPIVenueResponse(
    val data: String,
)
