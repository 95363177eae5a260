/*
 * Wraps EasyPermissions calls so that callers can check permissions, request them from an Activity
 * or Fragment with a rationale, and route the results back. Checks run against the application
 * context, and requests run against the host that is passed in.
 */
package permission

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.zennetec.requestor.mam.intune.R
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Class is used to request, check, and handle permissions.
 */
class PermissionFacade(context: Context) {
    /**
     * Only the application context is kept, so the facade holds no reference to the Activity or
     * Fragment context it was built with.
     */
    private val appContext = context.applicationContext

    /**
     * The array is spread into the vararg parameter of EasyPermissions.
     */
    fun hasPermissions(permissions: Array<String>): Boolean =
        EasyPermissions.hasPermissions(appContext, *permissions)

    fun hasPermission(fragment: Fragment, permission: String): Boolean =
        EasyPermissions.permissionPermanentlyDenied(fragment, permission)

    /**
     * EasyPermissions passes the results to the receiver when it implements its permission
     * callbacks, and runs the receiver's methods annotated for this request code once all
     * permissions are granted.
     */
    fun onPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        receiver: Any
    ) = EasyPermissions.onRequestPermissionsResult(
        requestCode,
        permissions,
        grantResults,
        receiver
    )

    fun requestPermissionsFromActivity(
        activity: Activity,
        permissions: Array<String>,
        requestCode: Int,
        rationale: String
    ) = EasyPermissions.requestPermissions(
        activity,
        rationale,
        requestCode,
        *permissions
    )

    fun requestPermissionsFromFragment(
        fragment: Fragment,
        permissions: Array<String>,
        requestCode: Int,
        rationale: String = appContext.getString(R.string.permission_needed_message)
    ) = EasyPermissions.requestPermissions(
        fragment,
        rationale,
        requestCode,
        *permissions
    )

    /**
     * The built PermissionRequest already carries the host, request code, rationale and
     * permissions.
     */
    fun handlePermissionRequest(request: PermissionRequest) =
        EasyPermissions.requestPermissions(request)
}
