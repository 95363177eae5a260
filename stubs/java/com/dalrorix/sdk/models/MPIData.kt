// Stand-in for the vendor venue map SDK (com.dalrorix.sdk), which no registry here serves: only the members the app calls.
package com.dalrorix.sdk.models

import com.google.gson.Gson

/**
 * The venue data once loaded: its maps (floors) and places.
 */
data class MPIData(
    val maps: List<MPIMap> = emptyList(),
    val locations: List<MPILocation> = emptyList(),
) {
    companion object {
        /**
         * The maps and places of a downloaded venue, read from its JSON text ("maps" and
         * "locations"). A venue that cannot be read gives no maps and no places.
         */
        @JvmStatic
        fun fromVenueResponse(venueResponse: MPIVenueResponse): MPIData {
            val parsed: MPIData? = try {
                Gson().fromJson(venueResponse.data, MPIData::class.java)
            } catch (e: RuntimeException) {
                null
            }
            // Gson leaves absent lists null, whatever the declared types say.
            return MPIData(parsed?.maps.orEmpty(), parsed?.locations.orEmpty())
        }
    }
}
