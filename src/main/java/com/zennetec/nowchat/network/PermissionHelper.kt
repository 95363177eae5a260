/*
 * Wraps a Context to answer permission questions and build the Intent that opens
 * PermissionsActivity. Callers can check whether a permission is declared in the app's manifest,
 * check whether it is currently granted, and get an Intent that carries the permissions still to
 * ask for.
 */
package com.zennetec.nowchat.network

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.microsoft.intune.mam.client.content.pm.MAMPackageManagement
import com.zennetec.nowchat.ui.PermissionsActivity

class PermissionHelper(val context: Context) {

    /**
     * Reads the requested permissions through MAMPackageManagement; a null array counts as not
     * declared.
     */
    fun existsInManifest(permission: String): Boolean =
            MAMPackageManagement.getPackageInfo(context.packageManager, context.packageName, PackageManager.GET_PERMISSIONS)
                    .requestedPermissions?.contains(permission) == true

    fun getPermissionRequestIntent(permissionsToRequest: List<String>, newTask: Boolean) =
            Intent(context, PermissionsActivity::class.java).apply {
                putExtra("requestedPermissions", permissionsToRequest.toTypedArray())
                // A new task is needed when starting from a non-Activity context; the assignment
                // replaces any flags set earlier.
                if (newTask) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }

    fun isPermissionGranted(permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
