// Stand-in for the vendor venue map SDK (com.dalrorix.sdk), which no registry here serves: only the members the app calls.
package com.dalrorix.sdk.models

/**
 * A place of the venue. [externalId] is the id the app's own data uses for it.
 */
data class MPILocation(
    val id: String,
    val name: String? = null,
    val externalId: String? = null,
    val polygons: List<MPINavigatable.MPIPolygon> = emptyList(),
)
