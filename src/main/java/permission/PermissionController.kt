/*
 * Forwards each permission check, request and result to PermissionFacade without adding logic. The
 * request methods take the rationale before the permissions and pass it on in the facade's order.
 * Because a rationale is always passed explicitly, the facade's default fragment rationale is
 * never used from here.
 */
package permission

import android.app.Activity
import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.PermissionRequest

class PermissionController(private val permissionFacade: PermissionFacade) {

    /**
     * Returns true only when every listed permission is granted in the application context.
     */
    fun hasPermissions(permissions: Array<String>): Boolean {
        return permissionFacade.hasPermissions(permissions)
    }

    fun hasPermission(fragment: Fragment, permission: String): Boolean {
        return permissionFacade.hasPermission(fragment, permission)
    }

    fun onPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        receiver: Any
    ) {
        // Pass the arguments from the host's permission-result callback unchanged, so that
        // EasyPermissions can match them to the request code and reach the receiver.
        return permissionFacade.onPermissionsResult(requestCode, permissions, grantResults, receiver)
    }

    fun requestPermissionsFromActivity(
        activity: Activity,
        permissionsRationale: String,
        permissions: Array<String>,
        requestCode: Int
    ) {
        permissionFacade.requestPermissionsFromActivity(
            activity,
            permissions,
            requestCode,
            permissionsRationale
        )
    }

    fun requestPermissionsFromFragment(
        fragment: Fragment,
        permissionsRationale: String,
        permissions: Array<String>,
        requestCode: Int
    ) {
        permissionFacade.requestPermissionsFromFragment(
            fragment,
            permissions,
            requestCode,
            permissionsRationale
        )
    }

    fun handlePermissionRequest(request: PermissionRequest) {
        permissionFacade.handlePermissionRequest(request)
    }
}
