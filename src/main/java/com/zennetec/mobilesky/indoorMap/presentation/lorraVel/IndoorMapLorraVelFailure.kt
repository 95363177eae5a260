/*
 * Defines one Exception, a fixed-message failure for not getting the map view.
 */
package com.zennetec.mobilesky.indoorMap.presentation.lorraVel

sealed class IndoorMapLorraVelFailure(override val message: String) : Exception() {
    object FailedToGetMapView :
        IndoorMapLorraVelFailure(message = "Failed to get the Map View from SDK")
}
