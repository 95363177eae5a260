package core

import android.Manifest

/**
 * The permissions a parameter screen asks for when ParameterViewModel requests them: the location
 * its GPS variables are filled from.
 */
object AppPermissions {

    @JvmStatic
    fun requiredPermissions(): Array<String> = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
}
