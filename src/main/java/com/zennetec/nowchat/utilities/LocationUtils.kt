/*
 * Checks the fine location permission of the app through its Application context.
 */
package com.zennetec.nowchat.utilities

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Whether the app may use the device location.
 */
class LocationUtils(private val application: Application) {
    /**
     * Coarse location alone does not count: this is false unless fine location is granted.
     */
    fun isLocationPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
}
