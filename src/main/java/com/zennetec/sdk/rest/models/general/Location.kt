/*
 * Place from the server: an address and a pair of coordinates.
 */
package com.zennetec.sdk.rest.models.general

import com.google.gson.annotations.SerializedName

/**
 * A place: its address and coordinates.
 */
class Location(
    @SerializedName("Address") val address: String? = null,
    @SerializedName("Coordinates") val coordinates: Coordinates? = null
) {
    /**
     * With all parameters defaulted, missing keys keep 0.0, indistinguishable from a real zero
     * coordinate.
     */
    class Coordinates(
        @SerializedName("Latitude") val latitude: Double = 0.0,
        @SerializedName("Longitude") val longitude: Double = 0.0
    )
}
