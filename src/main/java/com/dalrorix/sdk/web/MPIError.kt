package com.dalrorix.sdk.web

/**
 * An error of the map view, with its message.
 */
data class MPIError(
    val errorMessage: String? = null,
)
