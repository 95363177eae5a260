/*
 * Reads the device's last known location, gated on location permission. findLastLocation checks
 * that fine or coarse permission is granted, asks each enabled provider for its cached fix and
 * keeps the one with the smallest accuracy radius. It returns null when permission is missing, no
 * LocationManager is available or no provider has a cached fix. The instance members call the
 * companion functions with the stored Application as context.
 */
package app.destination

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * A basic provider for device location data.
 */
class LocationProvider (private val application: Application) {

    val lastLocation: Location?
        get() = findLastLocation(application)

    fun hasLocationPermission(): Boolean {
        return hasLocationPermission(application)
    }

    companion object {
        private val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        fun getLocationPermissions(): Array<String> {
            // Returns the companion's array instance itself, not a copy.
            return locationPermissions
        }

        /**
         * Returns the most accurate last known location over all enabled providers.
         */
        @JvmStatic
        @SuppressLint("MissingPermission")
        fun findLastLocation(context: Context): Location? {
            // The permission check here is why lint's missing-permission warning is suppressed on
            // this function.
            if (!hasLocationPermission(context)) {
                return null
            }

            var bestLocation: Location? = null

            val locationService = context.getSystemService(LocationManager::class.java)
            if (locationService != null) {
                // Passing true limits the list to enabled providers.
                for(provider in locationService.getProviders(true)) {
                    val location = locationService.getLastKnownLocation(provider)
                    if (location != null) {
                        if (bestLocation == null) {
                            bestLocation = location
                        } else if (location.accuracy < bestLocation.accuracy) {
                            bestLocation = location
                        }
                    }
                }
            }

            return bestLocation
        }

        fun hasLocationPermission(context: Context): Boolean {
            var hasPermission = false
            // Either permission suffices: the loop stops at the first granted one, so a
            // coarse-only grant still returns true.
            for (permission in getLocationPermissions()) {
                if (ContextCompat.checkSelfPermission(
                    context, permission) == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true
                    break
                }
            }

            return hasPermission
        }
    }
}
